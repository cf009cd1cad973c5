/*
 * Brings the installation up to the remote version element: each listed file that is missing
 * locally, or whose MD5 differs from the listed hash, is downloaded over the local one, and the
 * progress bar advances once per listed file, changed or not. An existing file is first copied to
 * tmp/dwl under the same relative path. A download whose MD5 still differs ends the loop with an
 * exception, and files replaced before it stay replaced. The user cannot close the window.
 */
package br.com.brivoro.upgrade;

import br.com.brivoro.util.Checksum;
import br.com.brivoro.util.FileElement;
import br.com.brivoro.util.I18n;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.jdom.Element;

/**
 * Instala os arquivos da versao remota, guardando os locais em ../tmp/dwl.
 * Os arquivos vem de url-download + path + name do version.xml remoto.
 */
public class Upgrader extends JDialog {

	private final Element rootRemote;
	private final JProgressBar progress = new JProgressBar();

	public Upgrader(JFrame parent, boolean modal, Element rootRemote) {
		super(parent, I18n.getString("upgrade.title"), modal);
		this.rootRemote = rootRemote;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		JLabel message = new JLabel(I18n.getString("upgrade.progress"));
		message.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));
		progress.setStringPainted(true);
		getContentPane().add(message, "North");
		getContentPane().add(progress, "South");
		pack();
	}

	/**
	 * Atualiza os arquivos alterados
	 * @return tempo da atualizacao
	 */
	public String startUpgrade() throws Exception {
		long start = System.currentTimeMillis();
		// Paths resolve against the working directory's parent; with path /brivoro/lib/init/ and
		// name main.jar, the target is ./../brivoro/lib/init/main.jar.
		String baseDir = "." + File.separator + "..";
		String downloadDir = baseDir + File.separator + "tmp" + File.separator + "dwl";
		String urlDownload = rootRemote.getChildText("url-download");

		progress.setMaximum(rootRemote.getChildren("file").size());
		Iterator iteratorRemote = rootRemote.getChildren("file").iterator();
		while (iteratorRemote.hasNext()) {
			FileElement fileElement = new FileElement((Element) iteratorRemote.next());
			String path = fileElement.getPath().replace("/", File.separator) + fileElement.getNome();
			File file = new File(baseDir + path);

			// Files whose hash already matches are skipped, so running again after an interrupted
			// upgrade fetches only what still differs.
			if (!file.exists() || !Checksum.getMD5Checksum(file.getPath()).equalsIgnoreCase(fileElement.getHash())) {
				if (file.exists()) {
					File fileBkp = new File(downloadDir + path);
					fileBkp.getParentFile().mkdirs();
					Files.copy(file.toPath(), fileBkp.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				file.getParentFile().mkdirs();
				// url-download, path and name are joined with nothing added in between, so
				// url-download must not end with a slash when paths start with one.
				InputStream in = new URL(urlDownload + fileElement.getPath() + fileElement.getNome()).openStream();
				try {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} finally {
					in.close();
				}
				// The check runs after the file has been overwritten, so on failure the installed
				// file holds the bad download and only the tmp/dwl copy holds the old one.
				if (!Checksum.getMD5Checksum(file.getPath()).equalsIgnoreCase(fileElement.getHash())) {
					throw new Exception("\n" + I18n.getString("upgrade.message.protocol") + ": 007");
				}
			}
			progress.setValue(progress.getValue() + 1);
		}

		// Elapsed seconds as a decimal, for example 2350 ms gives "2.35s".
		return ((System.currentTimeMillis() - start) / 1000.0) + "s";
	}
}
