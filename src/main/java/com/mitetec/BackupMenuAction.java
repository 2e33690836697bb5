/*
 * Manages backup profiles, stored as XML files in the backup folder of the configuration
 * directory, and builds the backup popup menu from them. register opens a settings window for
 * BackupOptions and, when confirmed, saves the resulting document as a new profile file, then
 * triggers the newbackup command through refreshMenu. updateMenuText rebuilds the popup in three
 * steps: fixed items, then one submenu per readable profile described by a dom4j tree that
 * menuManager.buildMenu turns into items, then restore submenus filled by a BackupMenuBuilder.
 * findLatestBackup supplies the newest backup record shown beside each profile name.
 */
package com.mitetec;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.dom.DOMCDATA;

public final class BackupMenuAction implements MenuActionHandler, BackupProvider {
	
	/**
	 * Created once and shared by every instance, so it keeps the menu manager and workspace
	 * captured on the first updateMenuText call.
	 */
	private static PopupMenuListener popupListener = null;
	
	
	@Override
	public final boolean isAvailable() {
		
		return false;
	}
	

	@Override
	public final void register(final WorkspaceController workspace, final MenuManager menuManager, String label , String name , Object param ) {
			
		try   {
			
			final ConfigWindowLauncher launcher = new ConfigWindowLauncher(null);
			
			try {
				
				// Only result index 1 saves; its value is then cast to a Document.
				final DialogResult dr = launcher.open(workspace, getBackupClasses(), 0, new Dimension(-1, 320));
				if (dr.index == 1){
					try {
						
						// The target name comes from createUniqueFileName over the backup folder,
						// the backup_ prefix and the .MiteTec.config.mitetec suffix, and passes
						// through ensureDirectory before writing.
						XmlUtils.writeDocument((Document)dr.value, AppPaths.ensureDirectory(
								AppPaths.createUniqueFileName(getBackupDirectory(), getBackupPrefix(),".MiteTec.config.mitetec")
								));

						refreshMenu(menuManager);
						
					} catch (Exception e1) {
						
						// A failed save is printed and reported in an error dialog; failures
						// outside this block, including in the settings window, are swallowed.
						e1.printStackTrace();
						workspace.showDialog(
							new DefaultDialogOptions()
							, Messages2.getString("error")
							, new Object[]{Messages2.getString("error.operation.failed")} 
							, 0, 1
						
						);
					}
					
				}
			} finally {
				Disposer.disposeAll(launcher);
			}	
		} catch (Exception e){
				
		}
	
	}


	@Override
	public final void refreshMenu(final MenuManager menuManager) {
		menuManager.runCommandAlt(getNewBackupCommand());
	}

	
	@Override
	public final void onFullscreenChanged(final boolean fullScreenEnabled) {
	}
	

	
	@Override
	public final void updateMenuText(final WorkspaceController workspace, final MenuManager menuManager, String action , Object param) throws Exception {

		// Publishes this menu manager in a static field of WorkspaceController and empties the
		// shared action list, which the loop below refills.
		WorkspaceController.mainPanelRegistry = menuManager;
		
		WorkspaceController.actionList.clear();
		final JMenuItem newBackupItem = menuManager.getMenuItem(getNewBackupCommand());
		final JMenuItem quickBackupItem = menuManager.getMenuItem(getQuickBackupCommand());
		final JMenuItem insertBackupItem = menuManager.getMenuItem(getInsertCommand());
		
		JPopupMenu pp;
		Object ppc = newBackupItem.getParent();
		if (ppc instanceof JPopupMenu) {
			pp = (JPopupMenu)ppc;
			
			if (popupListener == null){
				popupListener = new PopupMenuListener() {
					
					public final void popupMenuCanceled(final PopupMenuEvent e) {

					}

					
					public final void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {

					}

					
					// Each time the popup opens, QuickBackup is enabled only if the active panel
					// is a FileManagerPanel that ToolsMenuAction.isPlainLocal accepts.
					public final void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
						
						JMenuItem pm;
						pm = capturedMenu.getMenuItem(MenuManager.joinPath(new String[]{"QuickBackup"}));
						if (pm != null){
						final Object ap = capturedWorkspace.getActivePanel();
						pm.setEnabled((ap instanceof FileManagerPanel) &&
							ToolsMenuAction.isPlainLocal(((FileManagerPanel)ap))
							);
						}
					}
					private final MenuManager capturedMenu = menuManager;
					private final WorkspaceController capturedWorkspace = workspace;
				};
			}
			
			try {
				
				// Removing before adding keeps the shared listener registered once on this popup,
				// even though this method runs repeatedly.
				pp.removePopupMenuListener(popupListener);
			} catch (Exception ex) {
				
			}
			try {
				
				pp.addPopupMenuListener(popupListener);
			} catch (Exception ex) {
				
			}
		} else {
			pp = (JPopupMenu)ppc;
		}
		
		// The popup is rebuilt from scratch on every call in this order: new backup, separator,
		// quick backup, separator, the profile submenus, then a separator and the insert item.
		pp.removeAll();
		pp.add(newBackupItem);
		pp.addSeparator();
		pp.add(quickBackupItem);
		pp.addSeparator();
		
			
			final Document doc = DocumentHelper.createDocument();
			
			final Element root = doc.addElement( "Root" ); 
			
			// Counts profiles read successfully. It advances only at the end of a successful
			// iteration, so menu names stay consecutive even when some files fail.
			int applCounter = 0;
			
			List fl = listBackupFiles();

			
			final Map namedMacros = new HashMap();	
			final Map namedFiles = new HashMap();	
			
			
			String backupFile = null;
			
			final ConfigXmlHelper backupProfileReader = new ConfigXmlHelper();
			
			final BackupConfig resolver = new BackupConfig();		
			
			final MenuConstants menuConstants = new MenuConstants();
				
			for (int i = 0; i <fl.size(); i++) {
				
					backupFile = (String)fl.get(i);				
				
					try {

						Document backupProfile = XmlUtils.readDocument(backupFile);
						
						// Reads the values for the BackupOptions keys from the profile into a map
						// looked up by paths such as backup/name in getBackupName.
						Map backupParams = backupProfileReader.readValues(backupProfile, getBackupKeys());
						
						
						try {
							// A second document, found through getBackupNameFromPath, adds its
							// //file text to the action list only when it holds exactly one such
							// node. Any failure here is printed, and the profile is still listed.
							final Document dd = XmlUtils.readDocument(resolver.getBackupNameFromPath(backupFile));
						
						
						final List fe = dd.selectNodes("//file");
						
						if (fe.size() == 1) {
							WorkspaceController.actionList.add(((Element)fe.get(0)).getText().trim());
						}
						} catch (Exception ee) {
							ee.printStackTrace();
						}
							
						// Without a backup record the label shows the localized zero-version text.
						// With one, it shows the record's text and its formatted version and date.
						String desc = "";
						String date = " "+Messages2.getString("backup.zero.version");
						
						final Element el = findLatestBackup(workspace, backupParams);
						if (el != null){
							desc = TextUtils.nullToEmpty(el.getText());
							date = resolver.formatVersion(el.attributeValue("version"), el.attributeValue("date"))+"";
						}
						
						
						// Element names carry the counter, so the first readable profile gets
						// submenu newbackup_s_0 with newbackup_0 inside and the second gets
						// newbackup_s_1, keeping names distinct per profile.
						final String macroParam = "newbackup_"+applCounter;
						final String macroParamLaunch = "newbackup_2_"+applCounter;
						final String macroParamShow = "newbackup_2_1_"+applCounter;
						final String macroParamReplay = "newbackup_2_2_"+applCounter;

						final String macroParamInfo = "newbackup_s_"+applCounter;
						
						final Element rootBackup = root.addElement( macroParamInfo);
						rootBackup.addAttribute( "name", getBackupName(backupParams)+date);
						
						final String ds = getDescription(backupProfile);
						// The profile's own description goes after the latest backup text,
						// separated by a line break, and is left out when empty.
						if (ds != null && !ds.equals("")){
							rootBackup.addAttribute( "desc", (TextUtils.isBlank(desc) ? "" : desc+" \n")+ds);
						}
						
						
						rootBackup.addElement( macroParam).addAttribute( "name", "menu.create.backup").addAttribute("path", getLaunchCommand()).addAttribute( "icon", "panels/backup/backup3.png");
						
						
						// The restore entry is nested inside an element of the same name, so its
						// menu path joins the submenu name with the restore name twice; that path
						// keys both maps.
						rootBackup.addElement( macroParamReplay).addAttribute( "name", "menu.restore.backup").addElement( macroParamReplay).addAttribute( "name", "menu.restore.backup").addAttribute("path", getLaunchCommand());
						namedMacros.put(MenuManager.joinPath(new String [] {macroParamInfo, macroParamReplay,macroParamReplay}), BackupConfig.resolveBackupEntry(workspace.currentProject,backupParams));
						namedFiles.put(MenuManager.joinPath(new String [] {macroParamInfo, macroParamReplay,macroParamReplay}), backupFile);
						
						rootBackup.addElement( macroParamShow).addAttribute( "name", "menu.find.backup.config.file").addAttribute("path", getFindCommand());
						rootBackup.addElement("separator");
						rootBackup.addElement( macroParamLaunch).addAttribute( "name", "menu.configure.backup").addAttribute("path", getConfigureCommand());
						
						// Command elements map the create, configure and find entries to the
						// profile file path, held as CDATA.
						root.addElement("command").addAttribute( "name", macroParam).add(new DOMCDATA(backupFile));
						root.addElement("command").addAttribute( "name", macroParamLaunch).add(new DOMCDATA(backupFile));
						root.addElement("command").addAttribute( "name", macroParamShow).add(new DOMCDATA(backupFile));
						
					
						applCounter++;
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
					
				}
				
			try {
				
				menuManager.buildMenu(root,pp);
				
			
			// resolveTarget returns the active panel whatever target it is given.
			final BackupMenuBuilder backupBuilder = new BackupMenuBuilder(){
				public FileObject2 resolveTarget(final WorkspaceController workspace ,final BackupArgs mappedTarget) {
					return workspace.getActivePanel();
				}
				
			};
			
			JMenuItem c;
			JPopupMenu pt;
			for (Iterator it = namedMacros.keySet().iterator(); it.hasNext();) {
				
				final String key = it.next().toString();
				
				// Each restore item's parent popup is emptied and refilled by the builder. The
				// source is the active FileManagerPanel when there is one, otherwise the current
				// project, and the entry is resolved from the profile file reread with
				// BackupOptions.KEYS.
				c = (JMenuItem)menuManager.getMenuItem(key);
				
				pt = ((JPopupMenu)c.getParent());
				
				pt.removeAll();
				
				backupBuilder.buildBackupMenu(workspace,pt, workspace.getActivePanel() instanceof FileManagerPanel ? ((FileManagerPanel)workspace.getActivePanel()) : workspace.currentProject, 
					BackupConfig.resolveBackupEntry(workspace.currentProject,backupProfileReader.readValuesFromFile(namedFiles.get(key).toString(), BackupOptions.KEYS)));
				
			}
			
		
			pp.addSeparator();
			pp.add(insertBackupItem);
		
			
			final StringBuffer sb = new StringBuffer("register quick (fast) backup: ");
			sb.append(applCounter);
			sb.append(" from ");
			sb.append(fl.size());
			sb.toString();
			
			
			} catch (Exception ex){
				
				(new StringBuffer("error register fast backup [")).append(backupFile).append("]").toString();
			} 
	
}
	
	
	private String getDescription(Document bp) {
		String desc = "";
		try {
			// Any failure, such as a profile without a backup element, ends the loop and returns
			// what was built so far, possibly the empty string.
			final List el = ((Element)bp.selectSingleNode("//backup")).elements();			
			for (int i = 0; i < el.size(); i++) {
				if (i > 0){
					desc = desc+" \n";
				}
				
 	     		final Element o = (Element)el.get(i);
				// Each child adds the localized text for backup.<child name>, a colon and its
				// trimmed text; from the second child on, a space and a line break come first.
				desc = desc+Messages2.getString("backup."+o.getName())+": "+o.getTextTrim();
				
			}
		} catch (Exception e) {
			
		}
		return desc;
	}
	
	
	public final Element findLatestBackup(final WorkspaceController workspace, final Map backupParams) {

		Element latestNode = null;
		try {
			
			// Resolves an entry from the profile values in the current project's file system,
			// reads it as XML through a stream factory that is closed in the finally block, and
			// scans its backup elements.
			final FileEntry2 node = BackupConfig.resolveBackupEntry(workspace.currentProject, backupParams);
			
			final AbstractPlugin is = workspace.currentProject.fileSystem.createStreamFactory();
			try {
				final List bl = XmlUtils.readDocument(workspace.currentProject.fileSystem.openInputStream(node,is))
					.selectNodes("//backup");

				
				// Starting at -1, the first parseable version above -1 wins, and later ones
				// replace it only when strictly greater: for versions 2, 5 and 5 the first 5 is
				// kept. Elements whose version does not parse are printed and skipped.
				double ver = -1;
				
				for (int idx = 0; idx < bl.size(); idx++) {
					try {
						Element cp = ((Element)(bl.get(idx)));
						final double dd = Double.parseDouble(cp.attributeValue("version"));
						if (dd > ver){
							ver = dd;
							latestNode = cp;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}

			} finally {
				is.close();
			}
		} catch (Exception ex) {
			
		}
		
		// Returns null when reading fails or no backup element has a parseable version above -1.
		return latestNode;
	}


	private String getConfigureCommand() {
		return "ConfigurationBackup";
	}



	private String getFindCommand() {
		return "FindBackupConfigFile";
	}



	private String getLaunchCommand() {
		return "LaunchBackup";
	}



	private String getBackupName(Map backupParams) {
		return (String)backupParams.get("backup/name");
	}



	private String getInsertCommand() {
		return MenuManager.joinPath(new String[]{"insertconfiguration"});
	}


	public final String[] getBackupKeys() {
		return BackupOptions.KEYS;
	}
	
	

	public final List listBackupFiles(){
	    return AppPaths.listFiles(getBackupPrefix(), getBackupDirectory());
	}
	
	

	public final String getBackupDirectory(){
		return AppPaths.configDirectory+"backup"+PlatformInfo.fileSeparator;
	}
	
	

	public final String getBackupPrefix(){
		return "backup_";
	}
	
	

	public final Class [] getBackupClasses(){
		return new Class[] {BackupOptions.class};
	}


	public final String getTooltip(){
		
		return Messages2.getString("button.tooltip.backup");

	}

	
	private String getNewBackupCommand() {
		return MenuManager.joinPath(new String[]{"newbackup"});
	}
	
	private String getQuickBackupCommand() {
		return MenuManager.joinPath(new String[]{"QuickBackup"});
	}
		
}
