/*
 * Before launching the main class named in MAIN_CLASS in a separate JVM, checks whether the
 * application should be upgraded. main constructs Main, which sets the language and look and feel.
 * verifyUpgrade then compares the local version.xml with a remote document named by its
 * url-verification element, runs Upgrader when the user agrees, rewrites version.xml, restores
 * backups if something failed, and reports the outcome to a Tracker. open builds a java command
 * line from the lib directory, starts it and exits. The agreement and forget flags are static
 * state that verifyUpgrade reads after its dialog closes.
 */
package br.com.brivoro;

import br.com.brivoro.googleanalytics.EventTracker;
import br.com.brivoro.googleanalytics.Tracker;
import br.com.brivoro.upgrade.ConfirmDialog;
import br.com.brivoro.upgrade.Upgrader;
import br.com.brivoro.util.Checksum;
import br.com.brivoro.util.FileElement;
import br.com.brivoro.util.I18n;
import br.com.brivoro.util.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class Main {
	/**
	 * Heap sizes appended after -Xmx and -Xms when open builds the command line.
	 */
	private final static String XMX 			= "256m";
	private final static String XMS 			= "128m";
	private final static String MAIN_CLASS		= "it.businesslogic.ireport.gui.MainFrame";
	
	/**
	 * Holds the first Main constructed; the constructor assigns it only while it is null, so later
	 * instances never replace it.
	 */
	protected static Main instance = null;
	
	/**
	 * Both flags start false and change only through setAgreement and setForgettable.
	 * verifyUpgrade reads them after the confirm dialog closes.
	 */
	private static boolean isAgreed 		= false;
	private static boolean isForgettable	= false;
	
	/**
	 * Construtor
	 */
	public Main() {
		try {
			if ( instance == null ) {
				instance = this;
			}
			
			// The language must be set before any I18n.getString call. If this fails, the error
			// text is still looked up through I18n before the process exits with status 0.
			I18n.setLanguage();
			
		} catch (Exception ex ) {
			Message.show( I18n.getString( "starter.error" ), I18n.getString( "upgrade.title" ) );
			System.exit( 0 );
		}
		
	    // A failure here is ignored, and Swing's default look and feel stays in place.
	    try {
	        String systemLookAndFeel = UIManager.getSystemLookAndFeelClassName();
	        UIManager.setLookAndFeel(systemLookAndFeel);
	    } catch (Exception e) {
	    }
	}

	/**
	 * Metodo inicial
	 */
	public static void main(String[] args) throws IOException {
		new Main();
		
		// verifyUpgrade may end the process when backups cannot be restored; otherwise open runs
		// whatever the upgrade outcome was.
		verifyUpgrade();
		open(args);

	}
	
	/**
	 * Verifica possiveis versoes para atualizacao
	 */
	private static void verifyUpgrade() {
		SAXBuilder builder = createBuilder();
		Document localVersion = null;
		Element rootLocal  = null;
		Document remoteVersion = null;
		Element rootRemote  = null;
		String mensagem = "";
		String tempoAtualizacao = "";
		
		try {
			
			localVersion = builder.build("version.xml");
		    rootLocal = localVersion.getRootElement();
		    
		    // Only a local upgradable value of exactly "1" continues. This return and the early
		    // returns below also skip the tracking and messages at the end of the method.
		    if ( !"1".equals( rootLocal.getChildText( "upgradable" ) ) ) {
		    	return;
		    }
		    
			try {
				// Any failure reading the remote document, such as no network, returns silently,
				// so the launch goes on.
				remoteVersion = builder.build( rootLocal.getChildText("url-verification") );
				rootRemote = remoteVersion.getRootElement();
			} catch ( Exception ex ) {
				return;
			}
		    
		    // Versions are compared as case-insensitive text. When they are equal no dialog is
		    // shown, and isAgreed keeps its current value, which is false unless it was set
		    // earlier.
		    if ( !rootLocal.getAttribute( "version" ).getValue().equalsIgnoreCase( rootRemote.getAttribute( "version" ).getValue() ) ) {
		    	ConfirmDialog confirm = new ConfirmDialog( new JFrame(), true );
				confirm.setLocationRelativeTo( null );
				confirm.setVisible( true );
				
				
				
		    }
		    
		    // When the upgrade was not agreed to, version.xml is rewritten from the in-memory
		    // local document only if the delete succeeded. upgradable is set to "0" when the user
		    // chose to forget, so the next start skips the check.
		    if ( !isAgreed ) {
				try {
					boolean isDeleted = new File("version.xml").delete();
					
					if ( isDeleted ) {
						
						// esquecer nesta versao
						if ( isForgettable ) {
							rootLocal.getChild( "upgradable" ).setText( "0" );
						}
						
						XMLOutputter outputter = new XMLOutputter();					
					    FileOutputStream out = new FileOutputStream("version.xml");
					    outputter.output( localVersion, out );
						out.flush();
						out.close();
					}
					
					return;
					
				} catch ( Exception e ) {
					return;
				}
		    }
		    
		    final Upgrader upgrader = new Upgrader( new JFrame(), true, rootRemote );
			
		    // The dialog is shown later on the event thread while startUpgrade runs on this
		    // thread. The text it returns becomes part of the event label.
		    SwingUtilities.invokeLater(
		      new Runnable() {
		       public void run() {
		    	   upgrader.setLocationRelativeTo( null );
				   upgrader.setVisible(true);
		       }
		      }
		    );
	        
		    tempoAtualizacao = upgrader.startUpgrade();
			upgrader.setVisible(false);
			upgrader.dispose();
			
			try {
				// After an upgrade, the remote document replaces version.xml, so its version
				// becomes the local one on the next start.
				boolean isDeleted = new File("version.xml").delete();
				
				if ( isDeleted ) {
					
					// esquecer nesta versao
					if ( isForgettable ) {
						rootRemote.getChild( "upgradable" ).setText( "0" );
					}
					
					XMLOutputter outputter = new XMLOutputter();					
				    FileOutputStream out = new FileOutputStream("version.xml");
				    outputter.output( remoteVersion, out );
					out.flush();
					out.close();
				}
				
			} catch ( Exception ex ) {
				// This exception is caught by the generic handler below. Its message ends up in
				// mensagem and triggers backup recovery.
				throw new Exception( "\n" + I18n.getString( "upgrade.message.protocol" ) + ": 009" );
			}
		    
		} catch ( JDOMException e ) {
			// Each kind of failure becomes a message with its own protocol number. A non-empty
			// mensagem marks the run as failed.
			mensagem = I18n.getString( "upgrade.message.error" ) + "\n\n" + I18n.getString( "upgrade.message.protocol" ) + ": 003";
		} catch ( MalformedURLException e ) {
			mensagem = I18n.getString( "upgrade.message.error" ) + "\n\n" + I18n.getString( "upgrade.message.protocol" ) + ": 005";
		} catch ( IOException e ) {
			mensagem = I18n.getString( "upgrade.message.error" ) + "\n\n" + I18n.getString( "upgrade.message.protocol" ) + ": 004";
		} catch ( Exception e ) {
			mensagem = I18n.getString( "upgrade.message.error" ) + "\n" + e.getMessage();
		}
		
		// Sem o version.xml local nao ha versao remota lida
		Tracker tracker = new Tracker( "UA-00000000-0", rootRemote == null ? "" : rootRemote.getAttribute( "version" ).getValue() );
		               
		EventTracker event = null;
		
		// On failure the files are restored first. If restoring fails, the user sees a generic
		// invalid-files error and the process ends before open can run.
		if ( mensagem.trim().length() > 0 ) {
			boolean success = recoverBackup();
			if ( success ) {
				event = new EventTracker( "Atualização", tempoAtualizacao + " | " + mensagem );
				tracker.trackAsynchronously( event );
				Message.showError( mensagem, I18n.getString( "upgrade.title" ) );
			} else {
				event = new EventTracker( "Atualização", tempoAtualizacao + " | " + mensagem );
				tracker.trackAsynchronously( event );
				Message.showError( I18n.getString( "starter.invalid.files" ), I18n.getString( "upgrade.title" ) );
				System.exit( 0 );
			}
		} else {
			System.out.println( "teste" );
			event = new EventTracker( "Atualização", tempoAtualizacao + " | " + mensagem );
			tracker.trackAsynchronously( event );
			Message.show( I18n.getString( "upgrade.message.sucesso" ), I18n.getString( "upgrade.title" ) );
		}
	}
	
	/**
	 * Cria o leitor de XML sem resolucao de entidades externas
	 * @return leitor configurado
	 */
	private static SAXBuilder createBuilder() {
		// External general and parameter entities and external DTDs are not loaded, so each
		// document is parsed from its own content only.
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		builder.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		return builder;
	}
	
	/**
	 * Recupera os arquivos de back-up
	 * @return true caso ocorra tudo certo e os arquivos estejam ok
	 */
	private static boolean recoverBackup() {
		boolean success = true;
		SAXBuilder builder = createBuilder();
		Document localVersion = null;
		Element rootLocal  = null;
		
		try {
			// Paths are relative to the working directory. With path "/lib/" and name "a.jar", the
			// installed file is ./../lib/a.jar and its backup is ./../tmp/dwl/lib/a.jar when the
			// separator is "/".
			String baseDir = "." + File.separator + "..";
			String downloadDir = baseDir + File.separator + "tmp" + File.separator + "dwl";
			
			// This is whatever version.xml verifyUpgrade left behind: the remote copy if it was
			// written, otherwise the original.
			localVersion = builder.build("version.xml");
		    rootLocal = localVersion.getRootElement();
		    
		    Iterator iteratorLocal = rootLocal.getChildren().iterator();
		    
		    while ( iteratorLocal.hasNext() ) {
		    	Element element = (Element) iteratorLocal.next();
		    	
		    	if ( "file".equalsIgnoreCase( element.getName() ) ) {
		    		FileElement fileElement = new FileElement( element );
		    		
		    		String file = baseDir + fileElement.getPath().replace( "/", File.separator ) + fileElement.getNome();
		    		boolean exists = new File( file ).exists();
		    		
		    		if ( exists ) {
		    			// A file whose MD5 differs from the listed hash is deleted and replaced by
		    			// its backup; a matching file is left alone.
		    			if ( !Checksum.getMD5Checksum( file ).equalsIgnoreCase( fileElement.getHash() ) ) {
		    				success = new File( file ).delete();
		    				
		    				// Recovery stops at the first failed delete or rename, and files
		    				// already restored stay in place.
		    				if ( !success ) return false;
		    				
			    			File fileBkp = new File( downloadDir + fileElement.getPath().replace( "/", File.separator ) + fileElement.getNome() );
							
							success = fileBkp.renameTo( new File( file ) );
							
							if ( !success ) return false;
		    			}
		    		} else {
		    			// A missing file is restored by moving its backup in; renameTo fails if
		    			// the backup is absent.
		    			File fileBkp = new File( downloadDir + fileElement.getPath().replace( "/", File.separator ) + fileElement.getNome() );
						success = fileBkp.renameTo( new File( file ) );
						
						if ( !success ) return false;
		    		}
		    		
		    	}
		    }
		    
		} catch ( Exception e ) {
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Chama iReport
	 * @param args Argumentos do main
	 * @throws java.io.IOException
	 */
	private static void open(String[] args) throws java.io.IOException {
		StringBuilder comando = new StringBuilder();
		File homedir = new File( "." );
		
		// A missing or empty first argument keeps the working directory as the home.
		if (args.length > 0) {
			String homedirName = args[0];
			if ((homedirName != null) && (!"".equals(homedirName)))
				homedir = new File(homedirName);
		}
		
		// Buscar o diretorio base, atraves do diretorio do iReport
		File dirLibs = new File(homedir, "lib");
		
		// Diretorios do JRE
		File javabindir = new File( homedir + File.separator + ".." + File.separatorChar + "jre" );
		javabindir = new File(javabindir, "bin");
		
		// With home "." and a "/" separator, the command becomes ./../jre/bin/java -cp
		// ./lib/a.jar:./lib/b.jar: -Direport.home=. -Xms128m -Xmx256m followed by MAIN_CLASS.
		// Every jar, including the last, is followed by a path separator.
		comando.append( javabindir.getPath() ).append( File.separatorChar ).append( "java " );

		comando.append("-cp ");
		List<File> classpathFiles = pegaArquivosParaClasspath( dirLibs );
		for (File arq : classpathFiles) {
			comando.append( dirLibs.getPath() ).append( File.separatorChar );
			comando.append( arq.getName() ).append( File.pathSeparator );
		}
		
		comando.append(" -Direport.home=").append(homedir);
		comando.append(" -Xms");
		comando.append(XMS);
		comando.append(" -Xmx");
		comando.append(XMX).append(" ");
		comando.append(MAIN_CLASS);
		
		System.out.println( comando );
		final Process proc = Runtime.getRuntime().exec( comando.toString() );
		
		// The child's error and output streams are each drained on their own thread, and then the
		// launcher exits with status 0.
		StreamGobbler errorGobbler = new StreamGobbler( proc.getErrorStream(), "ERROR" );
		StreamGobbler outputGobbler = new StreamGobbler( proc.getInputStream(), "OUTPUT" );
		
		errorGobbler.start();
		outputGobbler.start();
		
		System.exit( 0 );
	}
	
	/**
	 * Metodo auxiliar para pegar os arquivos do diretorios lib
	 * @param libdir Diretorio lib
	 * @return lista com a listagem dos arquivos
	 */
	private static List<File> pegaArquivosParaClasspath(File libdir) {
		// listFiles returns null when lib is not a readable directory, which gives an empty
		// classpath; the order of the files is not specified.
		File[] arquivos = libdir.listFiles(new ClasspathFileFilter());
		
		if (arquivos != null) {
			return Arrays.asList(arquivos);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Classe auxiliar para selecionar os arquivos do classpath
	 *
	 */
	private static class ClasspathFileFilter implements FileFilter {
		public boolean accept(File pathname) {
			// The name is lower-cased first, so A.JAR and b.Zip are accepted as well.
			String filename = pathname.getName().toLowerCase();
			
			if (filename.endsWith(".zip") || (filename.endsWith(".jar")))
				return true;
			return false;
		}

	}
	
	/**
	 * Reads a stream line by line until it ends, copying each line to os when one was given. With
	 * the two-argument constructor that open uses, the lines are read and discarded.
	 */
	private static class StreamGobbler extends Thread
	{
	    InputStream is;
	    String type;
	    OutputStream os;
	    
	    StreamGobbler(InputStream is, String type)
	    {
	        this(is, type, null);
	    }
	    StreamGobbler(InputStream is, String type, OutputStream redirect)
	    {
	        this.is = is;
	        this.type = type;
	        this.os = redirect;
	    }
	    
	    public void run()
	    {
	        try
	        {
	            PrintWriter pw = null;
	            if (os != null)
	            pw = new PrintWriter(os);
	            
	            InputStreamReader isr = new InputStreamReader(is);
	            BufferedReader br = new BufferedReader(isr);
	            String line=null;
	            while ( (line = br.readLine()) != null)
	            {
	                if (pw != null)
	                    pw.println(line);
	            }
	            if (pw != null)
	                pw.flush();
	        } catch (IOException ioe)
	        {
	            ioe.printStackTrace();  
	        } 
	    }
	}
	
	/**
	 * Pegar a instancia
	 * @return instancia atual
	 */
	public static Main getInstance() {
		// Returns null until the first Main is constructed.
		return instance;
	}
	
	/**
	 * Flag de concordancia
	 * @param agreed true caso a atualizacao tenha sido aceita
	 */
	public void setAgreement( boolean agreed ) {
		// This is an instance method, but it writes the static flag shared by every Main.
		isAgreed = agreed;
	}
	
	/**
	 * Flag de esquecimento
	 * @param forgettable true para esquecer esta versao
	 */
	public void setForgettable( boolean forgettable ) {
		isForgettable = forgettable;
	}
	
}
