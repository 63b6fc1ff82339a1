/*
 * Shows, in one window under the Rip4 look, the components that the archive screens do not use.
 * Run after the build: java -cp target/classes examples/LookAndFeelExample.java
 */
import cn.com.galvovex.lookfeel.nccomps.ItemListCellRenderer;
import cn.com.galvovex.lookfeel.nccomps.TabbedMenuBar;
import cn.com.galvovex.lookfeel.nccomps.TabbedMenuBarPanel;
import cn.com.galvovex.lookfeel.nccomps.TitleBarInnerShadowPane;
import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.*;

/**
 * Builds every component inside the event dispatch thread, after the look is installed on the main
 * thread.
 */
public class LookAndFeelExample {
    public static void main(String[] args) throws Exception {
        // These two steps run in the same order as in Framework.main, and before any component
        // exists, so each component made below takes its UI delegate from the Rip4 look.
        UIConstants.init();
        UIManager.setLookAndFeel(new Rip4LookAndFeel());
        SwingUtilities.invokeLater(() -> {
            TabbedMenuBarPanel menuBarPanel = new TabbedMenuBarPanel();
            menuBarPanel.add(new JButton("Open"));
            menuBarPanel.add(new JButton("Print"));
            TabbedMenuBar menuBar = new TabbedMenuBar();
            // Each tab holds a TabbedMenuBarPanel; the second tab's panel stays empty.
            menuBar.addTab("File", menuBarPanel);
            menuBar.addTab("View", new TabbedMenuBarPanel());
            // Rip4TabbedMenuBarUI draws a bar's title string at the right end of its tab area.
            menuBar.setTitleString("Rip4 look and feel");

            JLabel titledLabel = new JLabel("Titled label");
            titledLabel.putClientProperty("IsTitled", Boolean.TRUE);
            JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
            controls.add(titledLabel);
            // The spinner starts at 5, within 0 to 10, in steps of 1; at 10 getNextValue returns
            // null, so stepping up goes no further.
            controls.add(new JSpinner(new SpinnerNumberModel(5, 0, 10, 1)));
            controls.add(new JComboBox<>(new String[] { "A4", "Letter", "A3" }));
            // These three are created selected, so their selected look is shown rather than the
            // unselected default.
            controls.add(new JToggleButton("Toggle", true));
            controls.add(new JCheckBox("Check box", true));
            controls.add(new JRadioButton("Radio button", true));
            controls.add(new JSlider());

            JList<String> list = new JList<>(new String[] { "First item", "Second item", "Third item" });
            list.setCellRenderer(new ItemListCellRenderer());
            // Index 1 selects "Second item", so the renderer's selected state is visible.
            list.setSelectedIndex(1);
            JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list),
                    new JScrollPane(new JTextArea("Text area", 8, 30)));
            splitPane.setOneTouchExpandable(true);

            TitleBarInnerShadowPane shadowPane = new TitleBarInnerShadowPane();
            shadowPane.getTitlePane().add(new JLabel("Title bar inner shadow pane"));
            // Set explicitly because the NORTH and CENTER constraints below only take effect under
            // a BorderLayout.
            shadowPane.getContentPane().setLayout(new BorderLayout());
            shadowPane.getContentPane().add(controls, BorderLayout.NORTH);
            shadowPane.getContentPane().add(splitPane, BorderLayout.CENTER);

            JFrame frame = new JFrame("Rip4 look and feel example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            // A JFrame content pane uses BorderLayout by default, so the tabbed bar sits at the
            // top as a component, not through setJMenuBar.
            frame.getContentPane().add(menuBar, BorderLayout.NORTH);
            frame.getContentPane().add(shadowPane, BorderLayout.CENTER);
            frame.setSize(900, 560);
            frame.setVisible(true);
        });
    }
}
