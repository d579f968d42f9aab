/*
 * Abstract logger whose create factory picks AndroidLogger on a Dalvik VM, otherwise JulLogger,
 * naming either by the class's simple name.
 */
package app.logging;

public abstract class Logger2 {

	public static Logger2 create(Class<?> clz) {
		boolean isAndroid = System.getProperty("java.vm.name")
				.equalsIgnoreCase("Dalvik");
		if (isAndroid) {
			return new AndroidLogger(clz.getSimpleName());
		} else {
			return new JulLogger(clz.getSimpleName());
		}
	}

	public abstract void log(String message);
}
