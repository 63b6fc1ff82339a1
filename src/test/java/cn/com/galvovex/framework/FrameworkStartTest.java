/*
 * Starts the application through Framework.main and checks that its main window appears under the
 * Rip4 look, with an Action menu of Import, Export and Maintance and a toolbar of three
 * components. main returns without blocking. The test then polls Frame.getFrames up to 500 times,
 * 20 ms apart, for a showing Framework, and at the end disposes it on the event thread.
 */
package cn.com.galvovex.framework;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;

import org.junit.Test;

public class FrameworkStartTest
{
	/**
	 * Collects the text of every button at any depth, including the menus of the menu bar.
	 */
	private static void texts(Container container, List texts)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof AbstractButton)
				texts.add(((AbstractButton) children[i]).getText());
			if (children[i] instanceof Container)
				texts((Container) children[i], texts);
		}
	}

	@Test
	public void startShowsTheNodeUnderTheRip4Look() throws Exception
	{
		Framework.main(new String[0]);
		Framework framework = null;
		for (int i = 0; i < 500 && framework == null; i++)
		{
			Frame[] frames = Frame.getFrames();
			for (int j = 0; j < frames.length; j++)
			{
				if (frames[j] instanceof Framework && frames[j].isShowing())
					framework = (Framework) frames[j];
			}
			Thread.sleep(20);
		}
		assertNotNull(framework);
		assertTrue(UIManager.getLookAndFeel() instanceof Rip4LookAndFeel);

		JMenu actionMenu = framework.getJMenuBar().getMenu(0);
		assertEquals("Action", actionMenu.getText());
		assertEquals(3, actionMenu.getItemCount());
		assertEquals("Import", actionMenu.getItem(0).getText());
		assertEquals("Export", actionMenu.getItem(1).getText());
		assertEquals("Maintance", actionMenu.getItem(2).getText());

		// The toolbar is taken to be the content pane's first component.
		JToolBar toolBar = (JToolBar) framework.getContentPane().getComponent(0);
		assertEquals(3, toolBar.getComponentCount());

		List texts = new ArrayList();
		texts(framework.getContentPane(), texts);
		// Each action must also appear as a button's text somewhere in the content pane.
		assertTrue(texts.toString(), texts.contains("Import"));
		assertTrue(texts.toString(), texts.contains("Export"));
		assertTrue(texts.toString(), texts.contains("Maintance"));
		final Framework shown = framework;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				shown.dispose();
			}
		});
	}
}
