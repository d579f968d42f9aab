/*
 * Width and height in pixels that buildTargetSize fills to size the splash decode.
 */
package com.ixronix;

class TargetSize{
    int width,height;
    TargetSize(StartupInfoLoader loader){
    	this.startupLoader = loader;
    }
    final StartupInfoLoader startupLoader;
}
