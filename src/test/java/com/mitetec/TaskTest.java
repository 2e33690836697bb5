package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractButton;

import org.junit.Test;

/** Background tasks: a copy shows in the task manager, is paused, resumed and stopped there. */
public class TaskTest {

	private static int count(File dir) {
		String[] names = dir.list();
		return names == null ? 0 : names.length;
	}

	@Test
	public void copyIsWatchedPausedResumedAndStopped() throws Exception {
		WorkspaceController app = AppFixture.app();
		File source = WindowSupport.folder();
		File many = new File(source, "many");
		many.mkdir();
		for (int i = 0; i < 3000; i++)
			java.nio.file.Files.write(new File(many, "f" + i + ".txt").toPath(), ("file " + i).getBytes());
		File target = WindowSupport.folder();
		FileManagerPanel left = (FileManagerPanel) app.getActivePanel();
		FileManagerPanel right = (FileManagerPanel) app.getSecondaryPanel();
		WindowSupport.open(left, source);
		WindowSupport.open(right, target);
		WindowSupport.edt(() -> left.selectByName("many", 0));

		TaskManagerPanel2 tasks = (TaskManagerPanel2) ConfigurationTest.field(app, "windowManager");
		ProgressPanel earlier = TaskManagerPanel2.getCurrentTask(tasks);
		WindowSupport.key(app, 0, KeyEvent.VK_F5);
		Dialog copy = WindowSupport.dialog(Messages2.getString("title.window.copy.files"));
		WindowSupport.press(copy, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> TaskManagerPanel2.getCurrentTask(tasks) != null && TaskManagerPanel2.getCurrentTask(tasks) != earlier);
		ProgressPanel task = TaskManagerPanel2.getCurrentTask(tasks);
		File copied = new File(target, "many");
		AppFixture.waitFor(() -> count(copied) > 10);

		AbstractButton pause = (AbstractButton) ConfigurationTest.field(task, "pauseButton");
		WindowSupport.edt(pause::doClick);
		Thread.sleep(500);
		int paused = count(copied);
		Thread.sleep(1000);
		assertEquals(paused, count(copied));
		AppFixture.waitFor(() -> Messages2.getString("button.tooltip.resume").equals(pause.getToolTipText()));

		WindowSupport.edt(pause::doClick);
		AppFixture.waitFor(() -> count(copied) > paused);

		AbstractButton stop = (AbstractButton) ConfigurationTest.field(task, "stopButton");
		WindowSupport.edt(stop::doClick);
		Object copyTask = ConfigurationTest.field(task, "clock");
		AppFixture.waitFor(() -> !TaskManagerPanel2.getTaskList(tasks).contains(copyTask));
		int stopped = count(copied);
		Thread.sleep(500);
		assertEquals(stopped, count(copied));
		assertTrue("copied " + stopped, stopped < 3000);
	}
}
