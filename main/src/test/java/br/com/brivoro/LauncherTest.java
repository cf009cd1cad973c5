/*
 * Builds a fake installation in a temporary folder and runs launcher classes in a child JVM
 * through DialogAnswerer, which prints the dialogs and clicks the chosen button; each test then
 * checks that output, the files left behind and what the launcher tried to start. The fake
 * jre/bin/java only writes its arguments to launched.txt, so whether that file exists and what it
 * holds show the start command. layOut creates an old main.jar plus an update folder holding a new
 * one, and each test writes the version.xml files it needs.
 */
package br.com.brivoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.brivoro.util.Checksum;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lays out an installation (jre/, brivoro/ with version.xml and lib/, tmp/dwl/) and runs the
 * launcher in a child JVM started in brivoro/, as the installation runs it. jre/bin/java is a
 * script that records the command it is given, so what the launcher starts is read from there.
 */
public class LauncherTest {

	/**
	 * Must match the launcher's message text exactly, since several tests search the child output
	 * for it.
	 */
	private static final String INVALID_FILES = "Os arquivos da instala\u00e7\u00e3o est\u00e3o inv\u00e1lidos";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File install;
	private File program;
	private File jar;
	private File update;

	@Before
	public void layOut() throws Exception {
		install = folder.getRoot();
		program = new File(install, "brivoro");
		jar = write(new File(program, "lib/init/main.jar"), "old");
		write(new File(program, "lib/designer.jar"), "designer");
		// A shell script, so these tests need a Unix-like system; it writes all its arguments to
		// launched.txt two folders above jre/bin and starts nothing.
		File java = write(new File(install, "jre/bin/java"), "#!/bin/sh\necho \"$@\" > \"$(dirname \"$0\")/../../launched.txt\"\n");
		java.setExecutable(true);
		update = new File(install, "update");
		// The update folder mirrors the installation layout and is both the url-verification and
		// the url-download source that writeVersion writes.
		write(new File(update, "brivoro/lib/init/main.jar"), "new");
	}

	@Test
	public void languageComesFromInstallerAndWrongJvmEnds() throws Exception {
		// The test expects the launcher to derive language es and country ES from this shortcut
		// name and store them in conf.apm.
		write(new File(install, "Uninstall/installvariables.properties"), "SHORTCUT_NAME=Acceso directo\n");
		writeVersion(program, "1.0", "0", jar);

		// No fakeJavaVersion here, so the child reports its real Java version, which this test
		// expects the launcher to reject before starting anything.
		String output = run("br.com.brivoro.Starter", null);

		assertTrue(output, output.contains("A vers\u00e3o do Java instalada n\u00e3o \u00e9 compat\u00edvel"));
		Properties conf = new Properties();
		conf.load(Files.newInputStream(new File(program, "conf.apm").toPath()));
		assertEquals("es", conf.getProperty("LANGUAGE"));
		assertEquals("ES", conf.getProperty("COUNTRY"));
		assertFalse(launched().exists());
	}

	@Test
	public void validFilesStartMain() throws Exception {
		writeVersion(program, "1.0", "0", jar);

		// DialogAnswerer sets java.version to 1.6.0_45 inside the child before the launcher runs,
		// so the version check is passed.
		String output = run("br.com.brivoro.Starter", null, "-DfakeJavaVersion=1.6.0_45");

		assertFalse(output, output.contains("DIALOG"));
		String command = read(launched());
		assertTrue(command, command.startsWith("-cp ./lib/init/main.jar:"));
		assertTrue(command, command.endsWith("br.com.brivoro.Main\n"));
	}

	@Test
	public void filesCheckRefusesMissingAlteredOrUnreadableFiles() throws Exception {
		// Three broken installations are tried in turn: a listed file that is absent, a file whose
		// content no longer matches its hash, and a version.xml that cannot be parsed.
		writeVersion(program, "1.0", "0", jar, new File(program, "lib/init/missing.jar"));
		assertTrue(run("br.com.brivoro.Starter", null, "-DfakeJavaVersion=1.6.0_45").contains(INVALID_FILES));

		writeVersion(program, "1.0", "0", jar);
		write(jar, "altered");
		assertTrue(run("br.com.brivoro.Starter", null, "-DfakeJavaVersion=1.6.0_45").contains(INVALID_FILES));

		write(new File(program, "version.xml"), "<version");
		assertTrue(run("br.com.brivoro.Starter", null, "-DfakeJavaVersion=1.6.0_45").contains(INVALID_FILES));
		// The collector property points at port 9 on loopback, so any tracking request made while
		// reporting the error stays on this machine instead of reaching the default collector.
		String output = run("br.com.brivoro.Main", null, "-Dbrivoro.analytics.url=http://127.0.0.1:9/collect");
		assertTrue(output, output.contains(INVALID_FILES));
		assertFalse(launched().exists());
	}

	@Test
	public void declinedUpgradeKeepsFilesAndForgetStopsAsking() throws Exception {
		// Remote 2.0 against local 1.0 with upgradable 1 makes Main ask; the answer argument is
		// the label of the button to click.
		writeVersion(update, "2.0", "1", new File(update, "brivoro/lib/init/main.jar"));
		writeVersion(program, "1.0", "1", jar);

		String output = run("br.com.brivoro.Main", "Agora n\u00e3o");
		assertTrue(output, output.contains("PRESSED Agora n\u00e3o"));
		assertEquals("old", read(jar));
		// Declining keeps upgradable at 1 so the next start asks again, while forgetting sets it
		// to 0.
		assertTrue(read(new File(program, "version.xml")).contains("<upgradable>1</upgradable>"));

		output = run("br.com.brivoro.Main", "Esquecer esta vers\u00e3o");
		assertTrue(output, output.contains("PRESSED Esquecer esta vers\u00e3o"));
		assertEquals("old", read(jar));
		assertTrue(read(new File(program, "version.xml")).contains("<upgradable>0</upgradable>"));

		// With the local version equal to the remote one no dialog is clicked, and Main goes
		// straight to starting the designer.
		writeVersion(program, "2.0", "1", jar);
		output = run("br.com.brivoro.Main", "Atualizar");
		assertFalse(output, output.contains("PRESSED"));
		assertTrue(read(launched()).contains("MainFrame"));
	}

	@Test
	public void acceptedUpgradeInstallsTracksAndOpensDesigner() throws Exception {
		List<String> events = new ArrayList<>();
		writeVersion(update, "2.0", "1", new File(update, "brivoro/lib/init/main.jar"));
		writeVersion(program, "1.0", "1", jar);

		String output = runCollecting(events);

		assertTrue(output, output.contains("Atualiza\u00e7\u00e3o conclu\u00edda com sucesso"));
		assertEquals("new", read(jar));
		// The replaced jar is kept under tmp/dwl at the same relative path it had under the
		// installation.
		assertEquals("old", read(new File(install, "tmp/dwl/brivoro/lib/init/main.jar")));
		assertTrue(read(new File(program, "version.xml")).contains("version=\"2.0\""));
		assertEquals(1, events.size());
		// Exactly one event is sent, and its utme value carries the new version 2.0.
		assertTrue(events.get(0), events.get(0).contains("utme=5(2.0*Atualiza\u00e7\u00e3o*"));
		String command = read(launched());
		assertTrue(command, command.contains("lib/designer.jar:"));
		assertTrue(command, command.endsWith("it.businesslogic.ireport.gui.MainFrame\n"));
	}

	@Test
	public void failedUpgradeRecoversBackup() throws Exception {
		File remoteJar = new File(update, "brivoro/lib/init/main.jar");
		writeVersion(update, "2.0", "1", remoteJar);
		// The remote jar is rewritten after its hash went into version.xml, so the download cannot
		// match and Upgrader throws with code 007.
		write(remoteJar, "corrupted in transit");
		writeVersion(program, "1.0", "1", jar);
		List<String> events = new ArrayList<>();

		String output = runCollecting(events);

		assertTrue(output, output.contains("N\u00e3o foi poss\u00edvel concluir a atualiza\u00e7\u00e3o"));
		assertEquals("old", read(jar));
		// After the failure the test expects the old jar and version 1.0 back in place, although
		// Upgrader had already overwritten the jar.
		assertTrue(read(new File(program, "version.xml")).contains("version=\"1.0\""));
		assertEquals(1, events.size());
		// The single event carries the failure message ending in code 007, right before the
		// tracking code parameter.
		assertTrue(events.get(0), events.get(0).contains("\n\nProtocolo: 007)(0)&utmac="));
	}

	/** Runs Main answering "Atualizar", with the usage events' decoded queries gathered in events. */
	private String runCollecting(List<String> events) throws Exception {
		// Port 0 lets the system choose a free port, read back from getAddress to build the
		// collector property.
		HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		collector.createContext("/collect", exchange -> {
			// Each request's raw query is decoded as UTF-8 and added from the server's handler
			// thread while the child runs.
			events.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8));
			// A length of -1 means the reply has no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		collector.start();
		try {
			return run("br.com.brivoro.Main", "Atualizar",
					"-Dbrivoro.analytics.url=http://127.0.0.1:" + collector.getAddress().getPort() + "/collect");
		} finally {
			// Reached only after run has waited for the child, so every event it sent has already
			// been handled.
			collector.stop(0);
		}
	}

	private void writeVersion(File root, String version, String upgradable, File... files) throws Exception {
		StringBuilder xml = new StringBuilder("<version version=\"" + version + "\">\n");
		xml.append("<upgradable>").append(upgradable).append("</upgradable>\n");
		// Both URLs are file: URIs into the update folder, so the launcher reads the remote
		// version.xml and downloads files from disk.
		xml.append("<url-verification>").append(new File(update, "version.xml").toURI()).append("</url-verification>\n");
		// The trailing slash is dropped because Upgrader appends paths that begin with one, for
		// example file:/x/update + /brivoro/lib/init/ + main.jar.
		xml.append("<url-download>").append(update.toURI().toString().replaceAll("/$", "")).append("</url-download>\n");
		for (File file : files) {
			// path is relative to the installation folder, or to the update source for its files
			String base = root == update ? update.getPath() : install.getPath();
			// The file must lie under base; for install /x, /x/brivoro/lib/init/main.jar gives
			// /brivoro/lib/init/.
			String path = file.getParentFile().getPath().substring(base.length()) + "/";
			// A missing file gets hash 0, which no MD5 hex string equals, so the file check treats
			// it as invalid.
			xml.append("<file><name>").append(file.getName()).append("</name><path>").append(path)
					.append("</path><hash-md5>").append(file.exists() ? Checksum.getMD5Checksum(file.getPath()) : "0")
					.append("</hash-md5></file>\n");
		}
		write(new File(root, "version.xml"), xml.append("</version>\n").toString());
	}

	private String run(String mainClass, String answer, String... properties) throws Exception {
		// Deleted first so a launched.txt left by an earlier run cannot pass for this one.
		launched().delete();
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		// DialogAnswerer clicks the button with this label; a null answer becomes the text "null",
		// which matches no button.
		command.add("-Danswer=" + answer);
		// These -D options come before the class name, so they apply to the child JVM and not to
		// the launcher's arguments.
		command.addAll(List.of(properties));
		command.add(DialogAnswerer.class.getName());
		command.add(mainClass);
		// The child works in program, so the launcher's ../ paths reach install; its error output
		// is merged into the returned text.
		Process process = new ProcessBuilder(command).directory(program).redirectErrorStream(true).start();
		// Reading to the end blocks until the child closes its output, so waitFor then mostly
		// checks that it really ended within 60 seconds.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(output, process.waitFor(60, TimeUnit.SECONDS));
		return output;
	}

	private File launched() {
		return new File(install, "launched.txt");
	}

	private static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	private static String read(File file) throws Exception {
		return Files.readString(file.toPath());
	}
}
