/*
 * Starts the desktop program after checks: it applies the system look and feel, sets the language,
 * requires a Java 6 runtime and compares every local file listed in version.xml against its MD5
 * hash. If every check passes, open launches the main class in a separate JVM from a bundled jre
 * and this process exits. Any failure shows a localized message and exits with status 0.
 */
package br.com.brivoro;

import br.com.brivoro.util.Checksum;
import br.com.brivoro.util.FileElement;
import br.com.brivoro.util.I18n;
import br.com.brivoro.util.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class Starter {
	private static final String XMX = "256m";
	private static final String XMS = "128m";	
	private static final String MAIN_CLASS = "br.com.brivoro.Main";

	public static void main(String[] args) {
		
	  try {
	    // Failure to set the look and feel is ignored so the launcher still runs with the default
	    // one.
	    String systemLookAndFeel = UIManager.getSystemLookAndFeelClassName();
	    UIManager.setLookAndFeel(systemLookAndFeel);
	  } catch (Exception ex) {
	  }
	  
	  try {
  	  //Idioma
  	  I18n.setLanguage();

  	  //Validar versao da JVM
  	  String javaVersion = getJavaVersion();
  	  if ("6".equals(javaVersion)) {  	    
  		  //validar se os arquivos locais estao ok
  	    boolean success = verifyLocalFiles();
  	    if (success) {
    	  	//Abre o programa 
    	  	open(args);
  	    } else {
  	    	//Arquivo local esta corrompido
  	    	Message.show(I18n.getString("starter.invalid.files"), I18n.getString("upgrade.title"));
  	    	//Finaliza
    	  	System.exit(0);
  	    }
  	  } else {
	  	  //JVM invalida
	  	  Message.show(I18n.getString("starter.wrong.version"), I18n.getString("upgrade.title"));
    	  //Finaliza
    	  System.exit(0);  	    
  	  }
    } catch(Exception ex) {
  	  //Erro inesperado
  	  Message.show(I18n.getString("starter.error"), I18n.getString("upgrade.title"));
  	  //Finaliza
  	  System.exit(0);
    }
	}

	private static String getJavaVersion() {
		// Takes the character at index 2 of java.version, so "1.6.0_45" yields "6"; a string
		// shorter than three characters throws and ends up in main's generic error message.
		return System.getProperty("java.version").substring(2, 3);
	}

  private static boolean verifyLocalFiles() {
  	boolean success = true;
	  SAXBuilder builder = new SAXBuilder();
	  Document localVersion = null;
	  Element rootLocal = null;
	  
	  try {
		  //base
		  File baseDir = new File("." + File.separator + ".." );
		  
	  	//locais
		  localVersion = builder.build("version.xml");
	    rootLocal = localVersion.getRootElement();		  
		  
	    Iterator iteratorLocal = rootLocal.getChildren().iterator();
	    while (iteratorLocal.hasNext()) {
	  	  Element element = (Element) iteratorLocal.next();
	  	  // Only children named file (any case) are checked; with none at all the method returns
	  	  // true.
	  	  if ("file".equalsIgnoreCase(element.getName())) {
	  		  FileElement elemento = new FileElement();
	  		  elemento.setNome(element.getChildText("name"));
	  		  elemento.setPath(element.getChildText("path"));
	  		  // getChildText gives null for a missing child, which makes the path building below
	  		  // throw and is caught as a failure.
	  		  elemento.setHash(element.getChildText("hash-md5"));
	  			
	  		  //arquivo local
	  		  String file = baseDir.getAbsolutePath() + elemento.getPath().replace("/", File.separator) + elemento.getNome();
    		  // Returns at the first missing or mismatching file, so later entries are not
    		  // checked.
    		  boolean exists = new File(file).exists();
    		  if (!exists) {
    			  return false;
    		  }
    		  //checksum
    		  if (!(Checksum.getMD5Checksum(file).equalsIgnoreCase(elemento.getHash()))) {
    			  return false;
    		  }
  	    }
    	} //end while		  		  
	  } catch(Exception ex) {
  		// A parse error, unreadable file or incomplete entry all count as corrupted local files.
  		success = false;
  	}
	  
	  return success;
  }

	private static void open(String[] args) throws IOException {
    StringBuilder comando = new StringBuilder();
    File homedir = new File(".");
    // A non-empty first argument replaces the current directory as the home used for lib/init and
    // ../jre.
    if (args.length > 0) {
    	//mandou como parametro?
      String homedirName = args[0];
      if (homedirName != null && !"".equals(homedirName)) {
      	//corrige o path
        homedir = new File(homedirName);
      }
    }
    
    File dirLibs = new File(homedir + File.separator + "lib" + File.separator + "init");
    File javabindir = new File(homedir + File.separator + ".." + File.separatorChar + "jre");
    javabindir = new File(javabindir, "bin");
    
    // exec(String) splits the command on whitespace, so none of these paths may contain spaces.
    comando.append(javabindir.getPath()).append(File.separatorChar).append("java ");
    comando.append("-cp ");
    List<File> classpathFiles = pegaArquivosParaClasspath(dirLibs);
    for (File arq : classpathFiles) {
    	comando.append(dirLibs.getPath()).append(File.separatorChar);
    	// Every jar is followed by a path separator, leaving one trailing separator before the
    	// memory options.
    	comando.append(arq.getName()).append(File.pathSeparator);
    }
    comando.append(" -Xms").append(XMS).append(" -Xmx").append(XMX).append(" ");
    comando.append(MAIN_CLASS);
    String executavel = comando.toString();

    System.out.println(executavel);
    Process proc = Runtime.getRuntime().exec(executavel);
    StreamGobbler errorGobbler = new StreamGobbler(proc.getErrorStream(),"ERROR");
    StreamGobbler outputGobbler = new StreamGobbler(proc.getInputStream(),"OUTPUT");
    errorGobbler.start();
    outputGobbler.start();
    
    // Exits right after starting the child; the gobbler threads end with this JVM.
    System.exit(0);
  }
	
	private static List<File> pegaArquivosParaClasspath(File libdir) {
    // listFiles returns null when lib/init is missing or unreadable, which becomes an empty
    // classpath.
    File[] arquivos = libdir.listFiles(new ClasspathFileFilter());
    if (arquivos != null) {
      return Arrays.asList(arquivos);
    }
    return Collections.emptyList();
  }

	/**
	 * Accepts names ending in .zip or .jar regardless of case, without checking that the entry is
	 * a regular file.
	 */
	private static class ClasspathFileFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
      String filename = pathname.getName().toLowerCase();
      if (!filename.endsWith(".zip") && !filename.endsWith(".jar")) {
        return false;
      }
      return true;
    }
  }
	
	/**
	 * Reads a child process stream line by line until it ends; with no redirect stream, as both
	 * uses here, the lines are read and dropped.
	 */
	private static class StreamGobbler extends Thread {
		InputStream is;
		String type;
		OutputStream os;

		StreamGobbler(InputStream is, String type) {
			this(is, type, null);
		}

		StreamGobbler(InputStream is, String type, OutputStream redirect) {
			this.is = is;
			this.type = type;
			this.os = redirect;
		}

		@Override
		public void run() {
			try {
				PrintWriter pw = null;
				if (os != null)
					pw = new PrintWriter(os);

				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);
				String line = null;
				while ((line = br.readLine()) != null) {
					if (pw != null)
						pw.println(line);
				}
				// Flushes only once the stream has ended, so redirected output may appear late.
				if (pw != null)
					pw.flush();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}
}
