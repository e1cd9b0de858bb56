/*
 * Compiles Java source files with the JDK's in-process compiler into the WorkDir directory,
 * against the class path of the running program. The compiled classes therefore land where
 * MyLoader looks for them. The diagnostics text of the last compile call is kept for getOutput.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * Compiles Java files in process into the WorkDir directory.
 */
public class MyCompiler {

	private String workDir;
	private Logger logger;
	/**
	 * Empty until the first compile. Each call to compile replaces it.
	 */
	private String output = "";

	public MyCompiler(Properties properties, Logger logger) {
		this.logger = logger;
		this.workDir = properties.getProperty("WorkDir");
		// Creates WorkDir and any missing parent folders. If the folder already exists, nothing
		// changes.
		new File(workDir).mkdirs();
	}

	public String getWorkDir() {
		return workDir;
	}

	/**
	 * Compiles the files with the running class path, output to WorkDir.
	 * @return True if the compilation succeeded
	 */
	public boolean compile(List<String> paths) {
		// Needs a JDK, since ToolProvider returns null when no system compiler is available.
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
		StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, null);
		Iterable<? extends JavaFileObject> units = fileManager.getJavaFileObjectsFromStrings(paths);
		// The running class path lets the compiled sources refer to the program's classes. -d
		// writes each class under WorkDir in its package folders.
		List<String> options = Arrays.asList("-classpath", System.getProperty("java.class.path"), "-d", workDir);
		boolean ok = compiler.getTask(null, fileManager, diagnostics, options, null, units).call();

		StringBuilder buffer = new StringBuilder();
		for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
			buffer.append(d.getKind()).append(" ");
			if (d.getSource() != null)
				buffer.append(d.getSource().getName()).append(" ");
			// Each diagnostic becomes one line of text, giving its kind, the source name when
			// there is one, the line number and the message.
			buffer.append("line ").append(d.getLineNumber()).append(": ").append(d.getMessage(null)).append("\n");
		}
		output = buffer.toString();
		try {
			fileManager.close();
		} catch (IOException ex) {
			// A failure to close is only logged. The compile result is still returned.
			logger.severe(ex.getLocalizedMessage());
		}
		return ok;
	}

	/**
	 * Diagnostics of the last compilation.
	 */
	public String getOutput() {
		return output;
	}
}
