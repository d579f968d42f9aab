package com.ixronix.util;

/*决定图片加载顺序*/
public enum LoadType {
    /**
     * Sets which end of taskQueue takeTask removes from.
     */
    FIFO,	//先进先出
    LIFO	//后进先出
}
