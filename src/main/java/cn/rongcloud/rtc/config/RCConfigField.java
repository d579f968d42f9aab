package cn.rongcloud.rtc.config;

/**
 * 配置类 包含 获取服务端参数需要中的值和 用户设置 默认参数
 * 优先使用用户自定义设置参数
 * */
public class RCConfigField<T> {
    /**
     * Holds one setting that can come from the server or be set locally; once set locally, the
     * local value wins and later server values are ignored.
     */
    public static final String TAG = "RCConfigField";

    public static <E> RCConfigField create(E value){
        return new RCConfigField<E>(value);
    }

    public static RCConfigField create(){
        return new RCConfigField(null);
    }

    public T value;
    public boolean localSetted = false;

    public RCConfigField(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isLocalSetted() {
        return localSetted;
    }

    public void setLocalSetted(boolean localSetted) {
        this.localSetted = localSetted;
    }

    public synchronized void setLocalValue(T value){
        this.localSetted = true;
        this.value = value;
    }
    /**
     * Does nothing after setLocalValue, so a server update never overwrites a user setting.
     */
    public synchronized void setServerValue(T value) {
        if(!localSetted){
            this.value = value ;
        }else{
            String message = "local value has already set " + value;
        }
    }
}
