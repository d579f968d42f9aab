package app.config;

/**
 * 智能笔型号：code 是笔报告的设备类型（RobotDevice.a_4）
 */
public enum PenModel {
    C7(1),
    ELITE_PLUS(2),
    ELITE_PLUS_NEW(3),
    J0_A4(4),
    J0_A4_P(5),
    J0_A5(6),
    J0_T9(7),
    T8A(8),
    T8B(9),
    T8C(10),
    T9A(11),
    T9A_EN(12),
    T9B_YD2(13),
    T9B_ZXB(14),
    T9E(15),
    T9W_A_TY(16),
    T9W_B(17),
    T9W_B_KZ(18),
    T9W_H(19),
    T9W_TAL(20),
    T9W_TY(21),
    T9W_WX(22),
    T9W_YJ(23),
    T9_J0(24),
    T9_YD(25),
    W9_XF(26),
    X8(27),
    X8E_A5(28),
    X9_TAL(29),
    Y9W_A_XF(30);

    public final int code;

    /**
     * 与设备类型比较时用的值，同 code
     */
    public final int deviceType;

    PenModel(int code) {
        this.code = code;
        this.deviceType = code;
    }
}
