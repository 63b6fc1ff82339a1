/*
 * Installs the Rip4 look once for the class and exercises it. One test builds one instance of many
 * Swing and custom components, paints each into an offscreen image on the event thread, and checks
 * that every mapped kind got a Rip4 UI delegate. Components are built only after install, because
 * a Swing component takes its delegate from the look installed when it is created. The other tests
 * check single pieces: icon loading, text pane colours, high-resolution images, spinner arrows,
 * the check box icon's frame index and the combo box mouse wheel. The high-resolution test sets a
 * system property and calls UIConstants.init again, then undoes both in finally.
 */
package cn.com.galvovex.lookfeel.rip4;

import static org.junit.Assert.*;

import cn.com.galvovex.lookfeel.nccomps.InnerShadowPane;
import cn.com.galvovex.lookfeel.nccomps.ItemListCellRenderer;
import cn.com.galvovex.lookfeel.nccomps.TabbedMenuBar;
import cn.com.galvovex.lookfeel.nccomps.TabbedMenuBarPanel;
import cn.com.galvovex.lookfeel.nccomps.TitleBarInnerShadowPane;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;
import javax.swing.plaf.ComponentUI;

import org.junit.BeforeClass;
import org.junit.Test;

public class Rip4LookAndFeelTest
{
	@BeforeClass
	public static void install() throws Exception
	{
		UIConstants.init();
		UIManager.setLookAndFeel(new Rip4LookAndFeel());
	}

	private static void onEdt(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * A bare panel that carries one boolean client property, so painting it exercises whatever the
	 * look does for that property.
	 */
	private static JPanel panel(String property)
	{
		JPanel panel = new JPanel();
		panel.putClientProperty(property, Boolean.TRUE);
		return panel;
	}

	/**
	 * Sizes the component to its preferred size, but no smaller than 300 by 120 so that empty
	 * components still paint, lays it out and paints it into a throwaway image. Only an exception
	 * can fail here.
	 */
	private static void paint(JComponent c)
	{
		Dimension size = c.getPreferredSize();
		c.setSize(Math.max(size.width, 300), Math.max(size.height, 120));
		c.validate();
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
	}

	private static void collectUIs(Component c, List uiNames)
	{
		if (c instanceof JComponent)
		{
			try
			{
				// getUI is looked up by reflection on the runtime class. A class without it, or a
				// null delegate, lands in the catch and is skipped, while the walk still goes on
				// into that component's children.
				ComponentUI ui = (ComponentUI) c.getClass().getMethod("getUI").invoke(c);
				uiNames.add(ui.getClass().getName());
			}
			catch (Exception e)
			{
				// a component without a UI delegate of its own
			}
		}
		if (c instanceof Container)
		{
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				collectUIs(children[i], uiNames);
		}
	}

	private static List components()
	{
		List list = new ArrayList();
		JLabel titled = new JLabel("Title");
		titled.putClientProperty("IsBigTitled", Boolean.TRUE);
		list.add(new JLabel("Label"));
		list.add(titled);
		JButton rect = new JButton("Ok");
		rect.putClientProperty("IsRectButton", Boolean.TRUE);
		list.add(rect);
		list.add(new JButton("Round"));
		list.add(new JToggleButton("Toggle", true));
		list.add(new JCheckBox("Check", true));
		list.add(new JRadioButton("Radio", true));
		list.add(new JComboBox(new String[] { "one", "two" }));
		JComboBox editable = new JComboBox(new String[] { "one" });
		editable.setEditable(true);
		list.add(editable);
		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu("Menu");
		menu.add(new JMenuItem("Item"));
		menu.add(new JCheckBoxMenuItem("Check", true));
		menu.add(new JRadioButtonMenuItem("Radio", true));
		menuBar.add(menu);
		list.add(menuBar);
		list.add(menu.getPopupMenu());
		list.add(new JFileChooser());
		list.add(new JOptionPane("Message", JOptionPane.ERROR_MESSAGE, JOptionPane.OK_CANCEL_OPTION));
		JTable table = new JTable(new Object[][] { { Boolean.TRUE, "job" } }, new Object[] { "Select", "Name" });
		table.getTableHeader().putClientProperty("IsTitledDraw", Boolean.TRUE);
		list.add(new JScrollPane(table));
		list.add(table.getTableHeader());
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("One", new JPanel());
		tabbedPane.addTab("Two", new JPanel());
		list.add(tabbedPane);
		TabbedMenuBar tabbedMenuBar = new TabbedMenuBar();
		TabbedMenuBarPanel menuBarPanel = new TabbedMenuBarPanel();
		menuBarPanel.add(new JButton("Flat"));
		tabbedMenuBar.addTab("File", menuBarPanel);
		tabbedMenuBar.setTitleString("Title");
		list.add(tabbedMenuBar);
		JToolBar toolBar = new JToolBar();
		toolBar.putClientProperty("istoolbar", Boolean.TRUE);
		toolBar.putClientProperty("istoolbarpreview", Boolean.FALSE);
		toolBar.putClientProperty("isjapan", Boolean.TRUE);
		toolBar.add(new JButton("Tool"));
		list.add(toolBar);
		JToolTip toolTip = new JToolTip();
		toolTip.setTipText("Tip");
		list.add(toolTip);
		list.add(new JSeparator());
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
		split.setOneTouchExpandable(true);
		list.add(split);
		JSplitPane vertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JPanel(), new JPanel());
		vertical.setOneTouchExpandable(true);
		vertical.putClientProperty("OneTouchButton", "Left/Top");
		list.add(vertical);
		list.add(new JScrollBar());
		list.add(new JSlider());
		list.add(new JSpinner());
		list.add(new JTextField("text"));
		list.add(new JPasswordField("secret"));
		list.add(new JFormattedTextField("formatted"));
		list.add(new JTextArea("area"));
		list.add(new JEditorPane("text/plain", "editor"));
		list.add(new JTextPane());
		// Each property gets its own panel, so each one is painted separately.
		String[] properties = { "IsDrawTitled", "IsDrawBkTitled", "IsDrawonce", "IsDrawsecond", "Islittleleft",
				"Islittleright", "Issetupleft", "Issetupright", "Issetupsouth", "Isshadowleft", "isskinthird",
				"isskinjapan", "isskinjapaninput" };
		for (int i = 0; i < properties.length; i++)
			list.add(panel(properties[i]));
		list.add(new InnerShadowPane());
		list.add(new TitleBarInnerShadowPane());
		JPanel bordered = new JPanel();
		// All three inner shadow borders go on one panel, nested as compound borders, so each of
		// them gets painted.
		bordered.setBorder(BorderFactory.createCompoundBorder(InnerShadowBorder.createScrollPaneInnerShadowBorder(null),
				BorderFactory.createCompoundBorder(InnerShadowBorder.createInfoPaneInnerShadowBorder(null),
						InnerShadowBorder.createTableScrollPaneInnerShadowBorder())));
		list.add(bordered);
		JList jobList = new JList(new String[] { "first", "second" });
		jobList.setCellRenderer(new ItemListCellRenderer());
		jobList.setSelectedIndex(1);
		list.add(jobList);
		return list;
	}

	@Test
	public void everyMappedKindIsCreatedAndPaintedByTheRip4Delegates() throws Exception
	{
		final List uiNames = new ArrayList();
		onEdt(new Runnable() {
			public void run() {
				List list = components();
				for (int i = 0; i < list.size(); i++)
				{
					// Painting comes before collecting, so a delegate that throws while painting
					// fails the test even though it was installed.
					paint((JComponent) list.get(i));
					collectUIs((Component) list.get(i), uiNames);
				}
			}
		});
		// Each expected class name is Rip4 plus the kind plus UI in this package; ComboBox, for
		// example, gives cn.com.galvovex.lookfeel.rip4.Rip4ComboBoxUI. Only presence is checked,
		// so one component may supply several names.
		String[] mapped = { "Label", "Button", "ToggleButton", "CheckBox", "RadioButton", "ComboBox", "MenuBar", "Menu",
				"MenuItem", "CheckBoxMenuItem", "RadioButtonMenuItem", "FileChooser", "OptionPane", "TableHeader", "Table",
				"TabbedMenuBar", "ToolBar", "ToolTip", "Separator", "SplitPane", "ScrollBar", "ScrollPane", "Slider",
				"Spinner", "TextField", "TextArea", "EditorPane", "TextPane", "TabbedPane", "TabbedMenuBarPanel",
				"InnerShadowPane", "Pane" };
		for (int i = 0; i < mapped.length; i++)
		{
			String name = "cn.com.galvovex.lookfeel.rip4.Rip4" + mapped[i] + "UI";
			assertTrue(name, uiNames.contains(name));
		}
	}

	@Test
	public void readIconAnswersNullForAMissingOrUndecodableImage()
	{
		assertNotNull(Rip4LookAndFeel.readIcon("ok16.gif"));
		assertNull(Rip4LookAndFeel.readIcon("missing.jpg"));
		assertNull(Rip4LookAndFeel.readIcon("undecodable.jpg"));
	}

	@Test
	public void textPaneTextIsDarkOnItsLightBackground()
	{
		JTextPane textPane = new JTextPane();
		// A blue channel above 200 is taken as a light background. Text whose channels sum to less
		// than 3 × 128 = 384 counts as dark.
		assertTrue(textPane.getBackground().getBlue() > 200);
		Color text = textPane.getForeground();
		assertTrue(text.toString(), text.getRed() + text.getGreen() + text.getBlue() < 3 * 128);
	}

	@Test
	public void highResolutionPiecesLoadTheirOwnImages() throws Exception
	{
		// UIConstants.init runs after isHighRes is set and again after it is cleared in finally,
		// so the high-resolution setting applies only inside this test.
		System.setProperty("isHighRes", "true");
		try
		{
			UIConstants.init();
			onEdt(new Runnable() {
				public void run() {
					JList jobList = new JList(new String[] { "first" });
					jobList.setCellRenderer(new ItemListCellRenderer());
					jobList.setSelectedIndex(0);
					paint(jobList);
					JPanel panel = new JPanel();
					panel.setBorder(InnerShadowBorder.createInnerShadowBorder(null));
					paint(panel);
					// The top inset expected from the inner shadow border in high resolution.
					assertEquals(6, panel.getInsets().top);
				}
			});
		}
		finally
		{
			System.clearProperty("isHighRes");
			UIConstants.init();
		}
	}

	@Test
	public void spinnerArrowsStepTheValueWithinTheModel() throws Exception
	{
		onEdt(new Runnable() {
			public void run() {
				// Value 9 in a range of 0 to 10 with step 1. next goes to 10 and then stays at the
				// maximum, two previous clicks bring it to 8, and once the spinner is disabled a
				// click leaves it at 8.
				JSpinner spinner = new JSpinner(new SpinnerNumberModel(9, 0, 10, 1));
				List arrows = new ArrayList();
				Component[] children = spinner.getComponents();
				for (int i = 0; i < children.length; i++)
				{
					if (children[i] instanceof Rip4SpininerArrowButton)
						arrows.add(children[i]);
				}
				assertEquals(2, arrows.size());
				// Of the two arrows, the one that is the spinner's first child is taken as next.
				JButton next = (JButton) (spinner.getComponent(0) == arrows.get(0) ? arrows.get(0) : arrows.get(1));
				JButton previous = (JButton) (next == arrows.get(0) ? arrows.get(1) : arrows.get(0));
				next.doClick();
				assertEquals(new Integer(10), spinner.getValue());
				next.doClick();
				assertEquals(new Integer(10), spinner.getValue());
				previous.doClick();
				previous.doClick();
				assertEquals(new Integer(8), spinner.getValue());
				spinner.setEnabled(false);
				previous.doClick();
				assertEquals(new Integer(8), spinner.getValue());
			}
		});
	}

	@Test
	public void checkBoxIconFrameFollowsTheButtonState() throws Exception
	{
		Rip4CheckBoxIcon icon = new Rip4CheckBoxIcon();
		ButtonModel model = new JToggleButton.ToggleButtonModel();
		assertEquals(0, icon.getIndex(model));
		// Each state set here stays set until it is cleared, so rollover is still on for every
		// later check, including the disabled ones.
		model.setRollover(true);
		assertEquals(1, icon.getIndex(model));
		model.setArmed(true);
		model.setPressed(true);
		assertEquals(2, icon.getIndex(model));
		model.setPressed(false);
		model.setArmed(false);
		model.setSelected(true);
		assertEquals(5, icon.getIndex(model));
		model.setEnabled(false);
		assertEquals(7, icon.getIndex(model));
		model.setSelected(false);
		assertEquals(3, icon.getIndex(model));
		// The icon is exactly one skin frame wide.
		assertEquals(icon.getSkin().getHsize(), icon.getIconWidth());
	}

	@Test
	public void comboBoxWheelMovesTheSelection() throws Exception
	{
		onEdt(new Runnable() {
			public void run() {
				JComboBox comboBox = new JComboBox(new String[] { "one", "two", "three" });
				// The last argument is the wheel rotation. A rotation of 2 from the default index
				// 0 moves the selection to 2, and -1 then moves it back to 1.
				comboBox.dispatchEvent(new MouseWheelEvent(comboBox, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
						MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2));
				assertEquals(2, comboBox.getSelectedIndex());
				comboBox.dispatchEvent(new MouseWheelEvent(comboBox, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
						MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
				assertEquals(1, comboBox.getSelectedIndex());
			}
		});
	}
}
