/*
 * Restyles Swing table headers by replacing the look-and-feel default header renderer with a
 * private renderer that paints either a tiled skin image or a two-band gradient behind each cell.
 * Titled mode is driven by the header's "IsTitledDraw" client property, which is read at install,
 * on each paint and when sizing. installUI remembers the renderer it replaces so uninstallUI can
 * put it back. installDefaults loads the highlight and base colours that the renderer reads back
 * through its headerUI reference. A single lazily built static skin is shared by every header.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Rip4TableHeaderUI extends BasicTableHeaderUI {
    /**
     * The renderer that was in place before installUI swapped it, restored by uninstallUI.
     */
    private TableCellRenderer originalHeaderRenderer;


    public static ComponentUI createUI(JComponent h) {
        return new Rip4TableHeaderUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        originalHeaderRenderer = header.getDefaultRenderer();
        // Only a renderer supplied by the look and feel (a UIResource) is replaced; one set by the
        // application is left alone.
        if (originalHeaderRenderer instanceof javax.swing.plaf.UIResource) {
            header.setDefaultRenderer(new NCDefaultHeaderRenderer(this, c.getClientProperty("IsTitledDraw") == Boolean.TRUE));
        }
    }

    /**
     * Built on the first call to getSmallSkinButton and then shared by all headers.
     */
    private static Skin skinLabel = null;


    public static Skin getSmallSkinButton() {
        if (skinLabel == null) {
            skinLabel = new Skin("title_small.jpg", 1, 60, 0, 60, 0);
            skinLabel.setTiledPaint(true);
        }

        return skinLabel;
    }


    public void uninstallUI(JComponent c) {
        // Restores the original only if our renderer is still installed, so a renderer the
        // application set later is kept.
        if (header.getDefaultRenderer() instanceof NCDefaultHeaderRenderer) {
            header.setDefaultRenderer(originalHeaderRenderer);
        }
        super.uninstallUI(c);
    }


    protected void installDefaults() {
        super.installDefaults();
        LookAndFeel.installBorder(header, "TableHeader.border");
        // These two colours form the top gradient band of non-titled cells.
        headerBGHighlight = UIManager.getColor("TableHeader.HeaderBGHighlight");
        headerBG = UIManager.getColor("TableHeader.HeaderBG");
    }

    private boolean isTitledDraw(JComponent c) {
        // The comparison is by identity, so only the Boolean.TRUE object enables titled mode; an
        // absent property or any other value gives false.
        if (c.getClientProperty("IsTitledDraw") == Boolean.TRUE) {
            return true;
        } else {
            return false;
        }

    }

    private Color headerBGHighlight = null;
    private Color headerBG = null;


    public void paint(Graphics g, JComponent c) {
        Rip4LookAndFeel.configureGraphics(g);
        // The property may be set after installUI built the renderer in non-titled mode. The first
        // paint that sees it switches the renderer, makes the header text white and removes the
        // border. Later paints skip this because the renderer already reports titled.
        if (c instanceof JTableHeader && isTitledDraw(c)) {
            TableCellRenderer render = ((JTableHeader) c).getDefaultRenderer();

            if (render instanceof NCDefaultHeaderRenderer) {
                if (!((NCDefaultHeaderRenderer) render).isTitledDraw()) {
                    ((NCDefaultHeaderRenderer) render).setTitledDraw(true);
                    c.setForeground(Color.WHITE);
                    c.setBorder(null);
                }
            }
        }
        super.paint(g, c);
    }


    public Dimension getPreferredSize(JComponent c) {
        Dimension dimension = super.getPreferredSize(c);
        // In titled mode the header is made at least as tall as the skin, e.g. a computed height
        // of 18 with a skin height of 24 becomes 24, while a taller computed height is kept.
        if (isTitledDraw(c) && (dimension.getHeight() < Rip4TableHeaderUI.getSmallSkinButton().getVsize())) {
            dimension.height = Rip4TableHeaderUI.getSmallSkinButton().getVsize();
        }
        return dimension;
    }

    private static class NCDefaultHeaderRenderer extends DefaultTableCellRenderer
            implements javax.swing.plaf.UIResource {
        boolean isSelected;
        boolean hasFocus;
        boolean isTitled;
        int column;

        /**
         * Both gradients are built on first paint from the height at that moment and reused
         * afterwards, so a later change in header height keeps the old gradient.
         */
        private GradientPaint gp;
        private GradientPaint gp2;

        final Rip4TableHeaderUI headerUI;

        public NCDefaultHeaderRenderer(Rip4TableHeaderUI ui, boolean isTitled) {
            super();
            headerUI = ui;
            gp = null;
            gp2 = null;
            this.isTitled = isTitled;
        }

        public boolean isTitledDraw() {
            return this.isTitled;
        }

        public void setTitledDraw(boolean isTitled) {
            this.isTitled = isTitled;
            // Turning titled mode on centres the text; turning it off leaves the alignment as it
            // was.
            if (isTitled) {
                setHorizontalAlignment(SwingConstants.CENTER);
            }
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Inherit the font from the header component if appropriate
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    setFont(header.getFont());
                }
            }

            this.isSelected = isSelected;
            this.hasFocus = hasFocus;
            this.column = column;

            // A null header value shows as empty text rather than "null".
            setText((value == null) ? "" : value.toString());
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            return this;
        }

        private int viewIndexForColumn(TableColumn aColumn) {
            TableColumnModel cm = headerUI.header.getColumnModel();
            for (int column = 0; column < cm.getColumnCount(); column++) {
                if (cm.getColumn(column) == aColumn) {
                    return column;
                }
            }
            return -1;
        }

        public void paint(Graphics g) {
            // Titled cells are covered entirely by the shared skin, stretched or tiled across the
            // cell bounds.
            if (isTitled) {
                Rip4TableHeaderUI.getSmallSkinButton().draw(g, 0, 0, 0, getWidth(), getHeight());
            } else {
                if (this.gp == null) {
                    // The top band runs from the highlight colour to the base colour over the
                    // first third, e.g. rows 0 to 8 for a 24-pixel cell.
                    this.gp = new GradientPaint(0, 0, headerUI.headerBGHighlight,
                            0, getHeight() * 1 / 3, headerUI.headerBG);
                }
                ((Graphics2D) g).setPaint(gp);
                g.fillRect(0, 0, getWidth(), getHeight() * 1 / 3);

                if (this.gp2 == null) {
                    this.gp2 = new GradientPaint(0, 0, new Color(89, 154, 215),
                            0, getHeight(), new Color(62, 111, 198));
                }
                ((Graphics2D) g).setPaint(gp2);
                // The lower band starts at the one-third line and uses fixed colours rather than
                // UIManager values.
                g.fillRect(0, getHeight() * 1 / 3, getWidth(), getHeight());
            }
            // The inherited paint draws text and border over the background painted above.
            super.paint(g);
        }
    }

}
