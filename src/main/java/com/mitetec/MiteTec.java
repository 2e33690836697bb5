/*
 * Main application frame: it rejects unsupported Java or Windows versions, shows a splash, builds
 * a WorkspaceController and lays out its panels, then on the event thread disposes the splash,
 * shows the frame and starts background work. main prepares the config path, system properties,
 * output streams and look-and-feel flags before creating the frame. The splash field is shared
 * between the constructor, the queued startup task and closeSplash, and startupState is read by
 * the window listener. Any exception in the main build is rethrown after the frame is disposed,
 * and main then exits with status 1.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.apache.commons.lang.SystemUtils;

public class MiteTec extends BaseFrame implements ProgressSource {
	public boolean keyPresent = false;

	/**
	 * Counts window activations so the first one can be ignored.
	 */
	private byte startupState = 0;
	public SharewareSplash splash = null;

	// Class whose resources supply the splash image, loaded on first use.
	public static Class appClass;

	public MiteTec() throws Exception {
		new AppBootstrap();

		long start = System.currentTimeMillis();
		new StringBuffer("start application: ").append(new Date(start)).toString();
		new StringBuffer("virtual machine home: ").append(SystemUtils.JAVA_HOME).toString();
		new StringBuffer("virtual machine version: ").append(SystemUtils.JAVA_VERSION).toString();

		// On an unsupported version the frame is disposed and the constructor returns normally, so
		// no frame is shown and no controller exists.
		if (SystemUtils.IS_JAVA_1_1 || SystemUtils.IS_JAVA_1_2
				|| SystemUtils.IS_JAVA_1_3
				|| (SystemUtils.IS_JAVA_1_4 && !PlatformInfo.isJava142)) {
			JOptionPane.showMessageDialog(this,
					Messages2.getString("error.recuire.jdk.1.4.or.news")); //$NON-NLS-1$

			shutdown();
			return;
		} else {
			if (PlatformInfo.isWindows98 || PlatformInfo.isWindows9x
					|| PlatformInfo.isWindowsMe) {
				JOptionPane.showMessageDialog(this,
						Messages2.getString("error.recuire.other.windows.version")); //$NON-NLS-1$

				shutdown();
				return;
			}
		}
		try {
			// Stays false if the check throws.
			keyPresent = new File(AppPaths.keyDirectory + "2.0" + ".key").exists();
		} catch (Exception error) {
		}

		SharewareSplash splash = null;
		ImageComponent defaultFrame = new ImageComponent("icon.png");
		BufferedImage frameImage = defaultFrame.image;

		try {
			// The class is resolved once and kept in appClass for later calls.
			Class resourceClass = appClass;
			if (resourceClass == null) {
				try {
					resourceClass = Class.forName(SharewareSplash.class.getName());
				} catch (ClassNotFoundException error) {
					throw new NoClassDefFoundError(error.getMessage());
				}
				appClass = resourceClass;
			}
			// Any failure, including a missing image, leaves splash null, so every later use
			// checks it.
			splash = SharewareSplash.show(keyPresent, ImageIO.read(resourceClass
			        .getResourceAsStream("/images/splash.png")));
		} catch (Exception error) {
		}
		this.splash = splash;
		if (splash != null) {
			splash.setMessage(Messages2.getString("text.startup.application.load")); //$NON-NLS-1$
		}

		this.setIconImage(frameImage);
		this.setTitle(Messages2.getString("application.name"));
		// Closing is not automatic: windowClosing below sends the exit menu path to the controller
		// instead.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		try {
			(new File(AppPaths.configDirectory)).mkdirs();
		} catch (Exception e) {
		}

		this.setBounds(-1, -1, 0, 0);

		try {
			if (splash != null) {
				splash.setMessage(Messages2.getString("text.startup.module.loaded")); //$NON-NLS-1$
			}
			final WorkspaceController controller = new WorkspaceController(this);

			if (splash != null) {
				if (!AppPaths.isRegistered()) {
					splash
					        .setMessage(Messages2.getString("please.register.program")); //$NON-NLS-1$

				} else {
					splash
					        .setMessage(Messages2.getString("text.startup.read.to.work")); //$NON-NLS-1$

				}
			}

			this.addWindowListener(new WindowAdapter() {
				public final void windowActivated(WindowEvent event) {
					// The first activation is swallowed; later ones go to the controller.
					if (startupState == 0) {
						startupState++;
						return;
					}
					controller.handleWindowEvent(event);
				}

				public final void windowDeactivated(WindowEvent event) {
					controller.handleWindowEvent(event);
				}

				public final void windowClosing(WindowEvent event) {
					// Closing runs the same action as the file and exit menu entries joined into
					// one path.
					controller.addMenu(MenuManager.joinPath(new String[] { "file", "exit" }));
				}
			});

			Container gui;

			if ((gui = this.getContentPane()) instanceof JComponent) {
				((JComponent) gui).setBorder(SwingHelper.emptyMatteBorder);
			}
			JPanel panel = SwingHelper.createTransparentPanel();
			panel.setLayout(new BorderLayout());
			panel.add(controller.mainPanel, BorderLayout.CENTER);
			panel.add(controller.getDockComponent(), BorderLayout.SOUTH);

			gui.setLayout(new BorderLayout());
			gui.add(panel, BorderLayout.CENTER);

			// A key file present without registration is deleted, the splash shows the
			// unregistered state, and the calling thread then waits 10000 ms before the startup
			// task is queued, so the frame appears at least that much later.
			if (keyPresent && !AppPaths.isRegistered()) {
				if (splash != null) {
					File keyFile = new File(AppPaths.keyDirectory + "2.0" + ".key");
					keyFile.delete();
					if (!splash.isVisible()) {
						splash.setVisible(true);
					}

					splash.setRegistered(false);
					splash.repaint();
				}

				ThreadUtils.sleep(10000L);
			}

			// Runs on the event thread after the constructor: the splash is disposed before the
			// frame is shown, then divider, activation and focus are each tried alone so one
			// failure does not stop the others, and only then do background loading, locale
			// loading, the idle monitor and defaults start.
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					if (MiteTec.this.splash != null) {
						Disposer.disposeAll(MiteTec.this.splash);
						MiteTec.this.splash = null;
					}

					MiteTec.this.validate();
					MiteTec.this.setVisible(true);

					try {
						controller.adjustDivider();
					} catch (Exception error) {
					}

					try {
						controller.getActivePanel().activate();
					} catch (Exception error) {
					}

					try {
						JComponent c = (JComponent) controller.getActivePanel().getContentComponent();
						c.requestFocus();
					} catch (Exception error) {
					}

					new StartupTask(controller).startBackgroundLoad();
					new LocaleLoader().start();

					controller.addToolWindow(new IdleMonitor());

					new DefaultValues(controller);
				}
			});

			long stop = System.currentTimeMillis();

			new StringBuffer("start correct: ").append(new Date(stop)).append(" difference: ")
			        .append(new Date(stop - start)).toString();

		} catch (Exception e) {
			// The frame is disposed before the exception goes on to main.
			e.printStackTrace();
			this.dispose();

			throw e;
		}
	}

	@Override
	public final void dispose() {
		try {
			this.closeSplash();
		} catch (Exception error) {
		}

		try {
			super.dispose();
		} catch (Exception error) {
		}
	}

	public final SharewareSplash getTaskBuilder() {
		return splash;
	}

	public static void main(String[] args) throws Exception {
		String configPath = null;
		// With a config property such as /tmp/cfg, customTitle becomes the canonical path of
		// /tmp/cfg/.MiteTec plus a trailing separator.
		if ((configPath = System.getProperty("config")) != null) {
			try {
				new StringBuffer("read config file: ").append(configPath).toString();

				PrefKeys.customTitle = (new File(configPath + PlatformInfo.fileSeparator
				        + "." + "MiteTec" + PlatformInfo.fileSeparator)
				        .getCanonicalPath())
				        + PlatformInfo.fileSeparator;

				new StringBuffer("new config file: ").append(PrefKeys.customTitle).toString();

			} catch (Exception error) {
				error.printStackTrace();
			}
		} else {
			PrefKeys.customTitle = PrefKeys.displayTitle + "." + "MiteTec"
			        + PlatformInfo.fileSeparator;
		}

		if (PlatformInfo.isJava15OrLater) {
			System.setProperty("sun.java2d.ddscale", "true");
			System.setProperty("sun.java2d.translaccel", "true");
		}
		// foxtrot's default pump for Java 1.4+ needs java.awt opened, which Java 9+ does not allow
		System.setProperty("foxtrot.event.pump", "foxtrot.pumps.JDK13QueueEventPump");

		NullPrintStream noStream = new NullPrintStream();
		// From here on, System.out and everything printStackTrace() writes go to NullPrintStream.
		System.setOut(noStream);
		System.setErr(noStream);

		try {
			(new ConfigLoader(AppPaths.mainConfig)).applyAll();

		} catch (Exception error) {
		}

		// Flags describing the active look and feel
		{

			// Each flag is set by an exact match on the current look-and-feel name; useProxy also
			// follows debugMode.
			String lookandfeel = UIManager.getLookAndFeel().getName();
			Settings.tallHeader = lookandfeel.equals("Windows"); //$NON-NLS-1$
			Settings.compact = lookandfeel.equals("JGoodies Plastic XP"); //$NON-NLS-1$
			Settings.debugMode = lookandfeel.equals("Metal"); //$NON-NLS-1$
			Settings.useProxy = Settings.debugMode || lookandfeel.equals("Metouia");
		}

		// The frame is created only when the resource string resolves to exactly MiteTec.
		if (!Messages2.getString("application.name").equals("MiteTec")) {
			return;
		}

		try {
			// Tooltips close after 2000 ms.
			ToolTipManager.sharedInstance().setDismissDelay(2000);

		} catch (Exception error) {
			error.printStackTrace();
		}

		try {

			new MiteTec();
		} catch (Exception error) {
			System.exit(1);
		}

		new StringBuffer("static config file: ").append(AppPaths.configDirectory).toString();
		new StringBuffer("static config MAIN_CONFIG_DYNAMIC: ").append(AppPaths.configPath)
		        .toString();

		new StringBuffer("[error: ").append(Log.getErrorCount()).append("], [warn: ")
		        .append(Log.getWarningCount()).append("]").toString();

	}

	/**
	 * Reports only whether the key file existed at startup.
	 */
	public final boolean isReady() {
		return keyPresent;
	}

	private void shutdown() {
		this.dispose();
	}

	public final void closeSplash() {
		// Safe to call twice; the second call finds splash null.
		if (splash != null) {

			Disposer.disposeAll(splash);
			splash = null;
		}
	}
}
