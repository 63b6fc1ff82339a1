/*
 * Builds a Swing look and feel on top of Metal that swaps in delegate classes with the Rip4 prefix
 * and overrides fonts, colors, borders and icons. A static initializer reads the isWestern and
 * isExtended system properties once, when the class loads. Those flags choose the font sizes in
 * initComponentDefaults and the text antialiasing mode that configureGraphics applies. Metal's
 * defaults building calls createDefaultTheme, initClassDefaults and initComponentDefaults. Both
 * init methods run the Metal version first, so the entries put here replace Metal's. Delegates
 * such as the menu UIs call configureGraphics from paint, and readIcon loads the file chooser,
 * option pane and tree icons.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class Rip4LookAndFeel extends MetalLookAndFeel {
    private static String UIClassNamePrefix = null;
    private static String PackagePrefix = null;
    private static boolean isWestern = true;
    /**
     * The static initializer replaces this initial true when the class loads, so with no
     * isExtended property set the value becomes false.
     */
    private static boolean isExtended = true;
    /**
     * configureGraphics reads this on every paint, and only the static block changes it.
     */
    private static boolean antialias = true;
    /**
     * getScrollPaneColor returns this single shared instance; no default in this class refers to
     * it.
     */
    private static Color colorScrollPane = new Color(237, 237, 237);

    static {
        PackagePrefix = Rip4LookAndFeel.class.getPackage().getName();
        // Shared prefix for the delegate class names, e.g. "cn.com.galvovex.lookfeel.rip4.Rip4".
        UIClassNamePrefix = new StringBuffer(PackagePrefix).append(".Rip4").toString();
        // Any value other than exactly "true", such as "TRUE" or "yes", counts as false; an absent
        // property counts as true.
        isWestern = System.getProperty("isWestern", "true").equals("true");
        // Unlike isWestern, an absent property counts as false here.
        isExtended = System.getProperty("isExtended", "false").equals("true");
        // With neither property set, isWestern is true and isExtended is false, so antialiasing is
        // turned off; -DisExtended=true or -DisWestern=false keeps it on.
        if (isWestern && !isExtended) {
            antialias = false;
        }
    }

    public String getName() {
        return "Rip4 LookAndFeel";
    }

    public String getID() {
        return "nclookandfeel";
    }

    public String getDescription() {
        return "Rip4 look and feel";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    /**
     * Returning true lets UIManager.setLookAndFeel install this look and feel on any platform; a
     * false here would make it throw UnsupportedLookAndFeelException.
     */
    public boolean isSupportedLookAndFeel() {
        return true;
    }

    /**
     * Maps each component UI class ID to a delegate class name built from UIClassNamePrefix.
     * UIManager loads that class by reflection and calls its static createUI, so each named class
     * needs that method, or creating the UI for that component fails.
     */
    protected void initClassDefaults(UIDefaults table) {
        // Metal runs first, so the IDs listed below replace Metal's delegates and any ID not
        // listed keeps Metal's.
        super.initClassDefaults(table);
        // Keys and values alternate. PasswordFieldUI and FormattedTextFieldUI both reuse the
        // TextFieldUI delegate, and PanelUI maps to the class name ending in PaneUI.
        Object[] uiDefaults = { "LabelUI",
                new StringBuffer(UIClassNamePrefix).append("LabelUI").toString(), "ButtonUI",
                new StringBuffer(UIClassNamePrefix).append("ButtonUI").toString(), "ToggleButtonUI",
                new StringBuffer(UIClassNamePrefix).append("ToggleButtonUI").toString(), "CheckBoxUI",
                new StringBuffer(UIClassNamePrefix).append("CheckBoxUI").toString(), "RadioButtonUI",
                new StringBuffer(UIClassNamePrefix).append("RadioButtonUI").toString(), "ComboBoxUI",
                new StringBuffer(UIClassNamePrefix).append("ComboBoxUI").toString(), "MenuBarUI",
                new StringBuffer(UIClassNamePrefix).append("MenuBarUI").toString(), "MenuUI",
                new StringBuffer(UIClassNamePrefix).append("MenuUI").toString(), "MenuItemUI",
                new StringBuffer(UIClassNamePrefix).append("MenuItemUI").toString(),
                "CheckBoxMenuItemUI",
                new StringBuffer(UIClassNamePrefix).append("CheckBoxMenuItemUI").toString(),
                "RadioButtonMenuItemUI",
                new StringBuffer(UIClassNamePrefix).append("RadioButtonMenuItemUI").toString(),
                "FileChooserUI", new StringBuffer(UIClassNamePrefix).append("FileChooserUI").toString(),
                "OptionPaneUI", new StringBuffer(UIClassNamePrefix).append("OptionPaneUI").toString(),
                "TableHeaderUI",
                new StringBuffer(UIClassNamePrefix).append("TableHeaderUI").toString(),
                "TableUI", new StringBuffer(UIClassNamePrefix).append("TableUI").toString(),
                "TabbedMenuBarUI",
                new StringBuffer(UIClassNamePrefix).append("TabbedMenuBarUI").toString(), "ToolBarUI",
                new StringBuffer(UIClassNamePrefix).append("ToolBarUI").toString(), "ToolTipUI",
                new StringBuffer(UIClassNamePrefix).append("ToolTipUI").toString(), "SeparatorUI",
                new StringBuffer(UIClassNamePrefix).append("SeparatorUI").toString(), "SplitPaneUI",
                new StringBuffer(UIClassNamePrefix).append("SplitPaneUI").toString(), "ScrollBarUI",
                new StringBuffer(UIClassNamePrefix).append("ScrollBarUI").toString(), "ScrollPaneUI",
                new StringBuffer(UIClassNamePrefix).append("ScrollPaneUI").toString(), "SliderUI",
                new StringBuffer(UIClassNamePrefix).append("SliderUI").toString(), "SpinnerUI",
                new StringBuffer(UIClassNamePrefix).append("SpinnerUI").toString(), "TextFieldUI",
                new StringBuffer(UIClassNamePrefix).append("TextFieldUI").toString(), "TextAreaUI",
                new StringBuffer(UIClassNamePrefix).append("TextAreaUI").toString(), "EditorPaneUI",
                new StringBuffer(UIClassNamePrefix).append("EditorPaneUI").toString(), "TextPaneUI",
                new StringBuffer(UIClassNamePrefix).append("TextPaneUI").toString(),
                "PasswordFieldUI", new StringBuffer(UIClassNamePrefix).append("TextFieldUI").toString(),
                "FormattedTextFieldUI",
                new StringBuffer(UIClassNamePrefix).append("TextFieldUI").toString(), "TabbedPaneUI",
                new StringBuffer(UIClassNamePrefix).append("TabbedPaneUI").toString(),
                "TabbedMenuBarPanelUI",
                new StringBuffer(UIClassNamePrefix).append("TabbedMenuBarPanelUI").toString(),
                "InnerShadowPaneUI",
                new StringBuffer(UIClassNamePrefix).append("InnerShadowPaneUI").toString(), "PanelUI",
                new StringBuffer(UIClassNamePrefix).append("PaneUI").toString() };

        table.putDefaults(uiDefaults);
    }

    /**
     * Fonts and borders are mostly lazy values, resolved on first lookup, while every readIcon and
     * Rip4Borders call in the array runs right away, during this method. LookAndFeel.makeIcon
     * resolves its paths against getClass(), the runtime class, so a subclass in another package
     * looks in its own package.
     */
    protected void initComponentDefaults(UIDefaults table) {
        // This call must come before the array is built: table.get("textText"),
        // getColor("control") and get("TabbedPane.foreground") read values that Metal and the
        // system colors have already put.
        super.initComponentDefaults(table);
        Object fontDialog12 = null;
        Object fontDialogBold12 = null;
        Object font11 = null;
        Object font11_bold = null;
        Object fontDialog11 = null;

        // These values are boxed because ProxyLazyValue takes constructor arguments as an Object
        // array, which it matches by reflection to FontUIResource(String, int, int).
        Integer SIZE_11 = new Integer(11);
        Integer SIZE_12 = new Integer(12);
        Integer STYLE_PLAIN = new Integer(Font.PLAIN);
        Integer STYLE_BOLD = new Integer(Font.BOLD);
        // ProxyLazyValue does not create the FontUIResource until a key holding it is first read
        // from the table.
        fontDialog12 = (new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null, new Object[] {
                "Dialog", STYLE_PLAIN, SIZE_12 }));
        fontDialogBold12 = (new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null, new Object[] {
                "Dialog", STYLE_BOLD, SIZE_12 }));

        // Western non-extended mode gets real 11-point Dialog fonts. Otherwise every 11-point slot
        // falls back to a 12-point font, so Label.font, for example, becomes plain Dialog 12.
        if (isWestern && !isExtended) {
            font11 = (new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null, new Object[] {
                    "Dialog", STYLE_PLAIN, SIZE_11 }));
            font11_bold = (new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource", null, new Object[] {
                    "Dialog", STYLE_BOLD, SIZE_11 }));
            fontDialog11 = font11_bold;
        } else {
            font11 = fontDialog12;
            font11_bold = fontDialogBold12;
            fontDialog11 = fontDialog12;
        }
        // This names a class and a static method, so Rip4Borders.getTextFieldBorder is called only
        // when PasswordField.border or FormattedTextField.border is first read. TextField.border
        // instead calls it right away.
        Object textfieldBorder = new UIDefaults.ProxyLazyValue(new StringBuffer(PackagePrefix)
                .append(".Rip4Borders").toString(), "getTextFieldBorder");
        Object buttonBorder = new UIDefaults.ProxyLazyValue(new StringBuffer(PackagePrefix)
                .append(".Rip4Borders").toString(), "getButtonBorder");
        Object tableBorder = new UIDefaults.ProxyLazyValue(new StringBuffer(PackagePrefix)
                .append(".Rip4Borders").toString(), "getTableBorder");
        Object comboBoxEditorBorder = new UIDefaults.ProxyLazyValue(new StringBuffer(PackagePrefix)
                .append(".Rip4Borders").toString(), "getComboBoxEditorBorder");
        // BorderUIResource marks this 3-pixel empty border as supplied by the look and feel, so
        // reinstalling the UI replaces it instead of keeping it.
        Object toggleButtonBorder = new BorderUIResource(new EmptyBorder(3, 3, 3, 3));
        // Because this white is a ColorUIResource, a look and feel change replaces it. The plain
        // Color.white values below count as set by the application, so components that already
        // hold them keep them.
        ColorUIResource white = new ColorUIResource(Color.white);
        // Each icon is one instance, shared by every key that names it, such as CheckBox.icon and
        // CheckBoxMenuItem.checkIcon.
        Icon checkBoxIcon = new Rip4CheckBoxIcon();
        Icon radioButtonIcon = new Rip4RadioButtonIcon();
        Icon blankMenuItemIcon = new Rip4BlankMenuItemIcon();
        // putDefaults handles the pairs in order, so a repeated key keeps its last value: the
        // readIcon OptionPane icons replace the GIF entries from makeIcon. A null value removes
        // the key, so SplitPane.border, ScrollPane.border, Table.scrollPaneBorder and
        // TableHeader.border end up absent, as does any icon that readIcon fails to load.
        Object[] defaults = { "TitledBorder.font", new Font("Dialog", Font.PLAIN, 11), "TitledBorder.titleColor",
                new Color(102, 102, 102), "TitledBorder.border", Rip4Borders.getTitledBorderBorder(),
                "Button.border", buttonBorder,
                "Button.textShiftOffset", new Integer(1),
                "Button.foreground", Color.BLACK,
                "Button.font", fontDialog12,
                "Button.plainfont", font11,
                "ToggleButton.border", toggleButtonBorder,
                "ComboBox.inactiveBackground", Color.white,
                "ComboBox.background", Color.white,
                "ComboBox.editorBorder", comboBoxEditorBorder,
                "ComboBox.focusedBackground", Color.white,
                "ComboBox.border", Rip4Borders.getComboBoxBorder(),
                "MenuItem.selectionForeground", white,
                "RadioButtonMenuItem.selectionForeground", white,
                "CheckBoxMenuItem.selectionForeground", white,
                "ComboBox.selectionForeground", white,
                "ComboBox.font", fontDialog12,
                "CheckBoxMenuItem.checkIcon", checkBoxIcon,
                "RadioButtonMenuItem.checkIcon", radioButtonIcon,
                "CheckBox.icon", checkBoxIcon,
                "RadioButton.icon", radioButtonIcon,
                "MenuItem.checkIcon", blankMenuItemIcon,

                //JXDatePicker
                "JXDatePicker.border",comboBoxEditorBorder,
                
                "Label.font", font11,
                "TextPane.font", font11,
                "TextPane.background", new Color(232, 239, 255),
                "TextPane.foreground", table.get("textText"),
                "TextField.border", Rip4Borders.getTextFieldBorder(),
                "TextField.inactiveBackground", new ColorUIResource(new Color(214, 214, 214)),
                "TextField.background", Color.white,
                "PasswordField.border", textfieldBorder,
                "FormattedTextField.border", textfieldBorder,
                "Separator.background", new ColorUIResource(new Color(235, 240, 243)),
                "Separator.foreground", new ColorUIResource(new Color(176, 185, 190)),
                "SplitPane.border", null,
                "SplitPaneDivider.border", null,
                "ScrollPane.border", null,
                "ScrollPane.background", Color.white,
                "ScrollPane.foreground", Color.white,
                "Viewport.background", white,
                "Table.scrollPaneBorder", null,
                "Table.gridColor", new ColorUIResource(table.getColor("control")),
                "TableHeader.border", null,
                "Table.border", tableBorder,
                "Spinner.editorBorderPainted", Boolean.FALSE,
                "Spinner.border", Rip4Borders.getSpinnerBorder(),
                "Spinner.arrowButtonInsets", new InsetsUIResource(3, 0, 2, 3),
                "TableHeader.cellBorder", Rip4Borders.getTableHeaderCellBorder(),
                "TableHeader.HeaderBGHighlight", new ColorUIResource(63, 113, 198),
                "TableHeader.HeaderBG", new ColorUIResource(177, 208, 236),
                "TableHeader.font", font11,
                
                "OptionPane.buttonAlign", new Integer(1),
                "OptionPane.buttonFont", font11,

                "OptionPane.errorIcon",
                LookAndFeel.makeIcon(getClass(), "skin/icons/Error.gif"),
                "OptionPane.informationIcon",
                LookAndFeel.makeIcon(getClass(), "skin/icons/Inform.gif"),
                "OptionPane.warningIcon",
                LookAndFeel.makeIcon(getClass(), "skin/icons/Warn.gif"),
                "OptionPane.questionIcon",
                LookAndFeel.makeIcon(getClass(), "skin/icons/Question.gif"),
                
                // for Tab Color
                "TabbedPane.contentBorderInsets", new InsetsUIResource(0, 0, 0, 0),
                "TabbedPane.tabAreaInsets", new InsetsUIResource(3, 0, 0, 0),
                "TabbedPane.font", font11,
                "TabbedPane.selectedfont", font11,
                "TabbedPane.foreground", Color.BLACK,
                "TabbedPane.tabTextColor", new ColorUIResource(Color.black),
                "TabbedPane.tabTextSelectedColor", Color.BLACK,
                

                "TabbedPane.shadow", Color.BLACK,
                

                

                "TabbedMenuBar.tabAreaInsets", new InsetsUIResource(3, 10, 0, 0),
                "TabbedMenuBar.font", font11,
                "TabbedMenuBar.background", new ColorUIResource(15, 65, 119),
                "TabbedMenuBar.foreground", table.get("TabbedPane.foreground"),
                "TabbedMenuBar.tabAreaBGHightLight", new ColorUIResource(84, 122, 159),
                "TabbedMenuBar.tabAreaBG", new ColorUIResource(15, 65, 119),
                "TabbedMenuBar.tabTextColor", new ColorUIResource(214, 223, 230),
                "TabbedMenuBar.tabTextSelectedColor", new ColorUIResource(97, 135, 182),

                //------------for InnerShadowPane
                "InnerShadowPane.font", fontDialog12,
                "InnerShadowPane.background", white,
                "InnerShadowPane.foreground", table.get("textText"),

                "InnerShadowPane.gradientPaintColor", new ColorUIResource(255, 0, 0),
                "InnerShadowPane.gradientPaintColorHightLight", white,
                "InnerShadowPane.border", new BorderUIResource(InnerShadowBorder.createInnerShadowBorder(null)),
                
                "FileChooser.newFolderIcon",readIcon("newFolder.jpg"),
                "FileChooser.homeFolderIcon",readIcon("Desktop.jpg"),
                "FileChooser.upFolderIcon",readIcon("upFolder.jpg"),
                "FileChooser.detailsViewIcon",readIcon("detailView.jpg"),
                "FileChooser.listViewIcon",readIcon("listView.jpg"),
                "FileView.directoryIcon",readIcon("folder.jpg"),
                "FileView.fileIcon",readIcon("file.jpg"),
                "FileView.computerIcon",readIcon("computer.jpg"),
                "FileView.hardDriveIcon",readIcon("disk.jpg"),
                "FileView.floppyDriveIcon",readIcon("file.jpg"),
                
                "OptionPane.errorIcon",readIcon("error.jpg"),
                "OptionPane.informationIcon",readIcon("normalinfo.jpg"),
                "OptionPane.warningIcon",readIcon("warning.jpg"),
                "OptionPane.questionIcon",readIcon("help.jpg"),
                
                "Tree.expandedIcon", readIcon("treeminus.jpg"),
                "Tree.collapsedIcon", readIcon("treeplus.jpg"),

                "ProgressBar.selectionBackground", Color.BLACK,
                "ProgressBar.selectionForeground", Color.WHITE
                };

        // None of the array reaches the table before this call. That is why
        // TabbedMenuBar.foreground holds Metal's TabbedPane.foreground and not the Color.BLACK
        // listed in the same array.
        table.putDefaults(defaults);
    }
    
    /**
     * MetalLookAndFeel.getDefaults calls this before it builds the defaults, so each build
     * installs a new Rip4Theme in place of whichever theme was current.
     */
    protected void createDefaultTheme() {
        setCurrentTheme(new Rip4Theme());
    }
    
    /**
     * Sets the text antialiasing hint on the given Graphics, and the hint stays in effect for the
     * rest of that paint. The argument must be a Graphics2D, or the cast throws
     * ClassCastException. Delegates call this before super.paint so the hint applies to the text
     * they draw.
     */
    static void configureGraphics(Graphics g) {
        if (antialias)
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        else
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public static Color getScrollPaneColor() {
        return colorScrollPane;
    }

    /**
     * Loads an icon of the given file name from the skin/icons resources;
     * returns null if the image cannot be read.
     */
    public static Icon readIcon(String name) {
        // The relative path resolves against this class's package: "folder.jpg", for example,
        // becomes cn/com/galvovex/lookfeel/rip4/skin/icons/folder.jpg on the classpath.
        URL imgURL = Rip4LookAndFeel.class.getResource(new StringBuffer("skin/icons/").append(name).toString());
        if (imgURL == null) return null;
        try {
            Image img = ImageIO.read(imgURL);
            // ImageIO.read returns null when no installed reader can decode the resource, and this
            // method passes that null on.
            return img == null ? null : new ImageIcon(img);
        } catch (IOException e) {
            // A read failure is only printed. The caller gets null, and putDefaults turns that
            // null into a removed key.
            e.printStackTrace();
        }
        return null;
    }
}
