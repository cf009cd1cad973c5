/*
 * Resolves localized text from the "apm" resource bundle under br/com/brivoro/conf for a
 * process-wide locale. setLanguage reads the locale from conf.apm in the working directory.
 * Failing that, it uses the installer's variables file, where the shortcut name chooses pt-BR,
 * es-ES or en-US, and saves the result to conf.apm. getString uses pt-BR when no locale has been
 * set, and returns the key itself when the lookup fails.
 */
package br.com.brivoro.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class I18n {

	public static final String localPackageName = "br/com/brivoro/conf/"; //$NON-NLS-1$
	public static final String baseName = "apm";

	private static ResourceBundle oLanguage = null;
	private static Locale currentLocale = null;

	public static void setCurrentLocale(Locale locale) {
		currentLocale = locale;
	}

	public static void setCurrentLocale(String language, String country) {
		// A null or empty language or country gives pt-BR, so a conf.apm missing either key yields
		// Portuguese.
		if(language == null || "".equals(language) || country == null || "".equals(country)) { //$NON-NLS-1$ //$NON-NLS-2$
			setCurrentLocale(new Locale("pt", "BR")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			setCurrentLocale(new Locale(language, country));
		}
	}
	
	public static String getString(String cID) {
		return getString(cID, currentLocale);
	}

	/**
	 * The bundle is loaded only once, with the locale in effect at the first lookup; later calls
	 * reuse it whatever locale has been set since.
	 */
	private static String getString(String cID, Locale currentLocale) {

	    try {

	        if(currentLocale == null) {
	        	currentLocale = new Locale("pt", "BR"); //$NON-NLS-1$ //$NON-NLS-2$
	        }

	        if(oLanguage == null) {
	        	oLanguage = ResourceBundle.getBundle(localPackageName + baseName, currentLocale);
	        }

	        return oLanguage.getString(cID);
	    }

	    catch (Exception ex) {
	        // A missing key or bundle returns the key itself, so a missing entry shows up as its
	        // key.
	        return cID;
	    }
	}

	//metodo que define o locale do idioma a partir do conf.apm ou das variaveis do instalador
	public static void setLanguage() {

		String locale = null;
		String country = null;

		File home = new File("."); //$NON-NLS-1$

		boolean exists = (new File(home.getAbsolutePath() + File.separator + "conf.apm")).exists(); //$NON-NLS-1$

		Properties propertiesIni = new Properties();

		if(exists) {
			try (FileInputStream in = new FileInputStream(home.getAbsolutePath() + File.separator + "conf.apm")) { //$NON-NLS-1$
				propertiesIni.load(in);
				locale = propertiesIni.getProperty("LANGUAGE"); //$NON-NLS-1$
				country = propertiesIni.getProperty("COUNTRY"); //$NON-NLS-1$
			} catch (IOException e) {}
		}
		else {
			try (FileInputStream in = new FileInputStream(home.getAbsolutePath() + File.separator + ".." + File.separator +"Uninstall" + File.separator + "installvariables.properties")) { //$NON-NLS-1$
				propertiesIni.load(in);
				locale = propertiesIni.getProperty("SHORTCUT_NAME"); //$NON-NLS-1$
				// The installer's shortcut name is used to pick the language: either of two names
				// gives pt-BR, one gives es-ES, and any other value, null included, gives en-US.
				if("Atalho".equals(locale) || "V\u00c3\u00adnculo".equals(locale)) { //$NON-NLS-1$ //$NON-NLS-2$
					locale = "pt"; //$NON-NLS-1$
					country = "BR"; //$NON-NLS-1$
				}
				else if("Acceso directo".equals(locale)) { //$NON-NLS-1$
					locale = "es"; //$NON-NLS-1$
					country = "ES"; //$NON-NLS-1$
				}
				else {
					locale = "en"; //$NON-NLS-1$
					country = "US"; //$NON-NLS-1$
				}
				propertiesIni.clear();
				propertiesIni.setProperty("LANGUAGE", locale); //$NON-NLS-1$
				propertiesIni.setProperty("COUNTRY", country); //$NON-NLS-1$
				// Writing conf.apm makes the next start take the first branch.
				try (FileOutputStream out = new FileOutputStream(home.getAbsolutePath() + File.separator + "conf.apm")) { //$NON-NLS-1$
					propertiesIni.store(out, null);
				}
			} catch (IOException e) {
				// If the variables file cannot be read or conf.apm cannot be written, pt-BR is
				// used.
				locale = "pt"; //$NON-NLS-1$
				country = "BR"; //$NON-NLS-1$
			}
		}

		setCurrentLocale(locale, country);
	}
}
