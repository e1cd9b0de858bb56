package util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Child-first class loader: a class whose .class file is in workDir is defined from there, any
 * other is asked to the parent.
 */
public class MyLoader extends ClassLoader {

	private String workDir;

	public MyLoader(String workDir) {
		super(MyLoader.class.getClassLoader());
		this.workDir = workDir;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				File file = new File(workDir, name.replace('.', '/') + ".class");
				if (!file.isFile())
					return super.loadClass(name, resolve);
				try {
					byte[] bytes = Files.readAllBytes(file.toPath());
					c = defineClass(name, bytes, 0, bytes.length);
				} catch (IOException ex) {
					throw new ClassNotFoundException(name, ex);
				}
			}
			if (resolve)
				resolveClass(c);
			return c;
		}
	}
}
