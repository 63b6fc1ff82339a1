package cn.com.galvovex.lookfeel.rip4;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

public class Rip4OptionPaneUI extends javax.swing.plaf.basic.BasicOptionPaneUI{

    private Integer buttonAlign;

    public static ComponentUI createUI(JComponent x) {
        return new Rip4OptionPaneUI();
    }

    protected void installDefaults() {
        super.installDefaults();
        buttonAlign=(Integer)UIManager.get("OptionPane.buttonAlign");
    }

    protected Container createButtonArea() {
        Container container=super.createButtonArea();
        int count=container.getComponentCount();
        if (count>0){
            JButton button=(JButton)container.getComponent(0);
            // The first button gets the cancel icon when its text equals the cancel text in
            // UIManager; any other text gives it the ok icon.
            if(UIManager.getString("OptionPane.cancelButtonText").equals(button.getText())){
                button.setIcon(Rip4LookAndFeel.readIcon("cancel16.gif"));
            }else{
                button.setIcon(Rip4LookAndFeel.readIcon("ok16.gif"));
            }
        }
        // The second and third buttons always get the cancel icon, whatever their text. Buttons
        // after the third are left as they are, and every cast assumes a JButton.
        if(count>1) ((JButton)container.getComponent(1)).setIcon(Rip4LookAndFeel.readIcon("cancel16.gif"));
        if(count>2) ((JButton)container.getComponent(2)).setIcon(Rip4LookAndFeel.readIcon("cancel16.gif"));
        return container;
    }
    
    /**
     * Lays the buttons out through a one-row GridLayout with 6 pixel gaps, so every button gets
     * the same width.
     */
    private static class ButtonAreaGridLayout
    extends BasicOptionPaneUI.ButtonAreaLayout implements LayoutManager2 {
  
      private LayoutManager gridLayout;
  
      public ButtonAreaGridLayout() {
    super(true, 6);
    gridLayout = new GridLayout(1, 0, 6, 0);
      }
  
      /**
       * Gives buttons a minimum size and marks them as round buttons.
       */
      public void addLayoutComponent(Component comp, Object constraints) {
    if (comp instanceof JButton) {
    JComponent b = (JComponent) comp;
    // Clearing the preferred size first makes the next call return the computed size rather than
    // one fixed earlier. It is then raised to at least 60x24, so 45x20 becomes 60x24.
    b.setPreferredSize(null);
    Dimension d = b.getPreferredSize();
    d.width = Math.max(d.width, 60);
    d.height = Math.max(d.height, 24);
    
    b.setPreferredSize(d);
    b.putClientProperty("IsRoundButton",Boolean.TRUE);
    }
      }
  
      /**
       * Adds the specified component to the layout.
       */
      public void addLayoutComponent(String name, Component comp) {
    gridLayout.addLayoutComponent(name, comp);
      }
  
      /**
       * Lays out the specified container.
       */
      public void layoutContainer(Container parent) {
    gridLayout.layoutContainer(parent);
      }
  
      /**
       * Returns the minimum layout size for the specified
       * container.
       */
      public Dimension minimumLayoutSize(Container parent) {
    return gridLayout.minimumLayoutSize(parent);
      }
  
      /**
       * Returns the preferred layout size for the specified
       * container.
       */
      public Dimension preferredLayoutSize(Container parent) {
    return gridLayout.preferredLayoutSize(parent);
      }
  
      /**
       * Removes the specified component from the layout.
       */
      public void removeLayoutComponent(Component comp) {
    gridLayout.removeLayoutComponent(comp);
      }
  
      public float getLayoutAlignmentX(Container target) {
    // The button row is centred both ways.
    return 0.5f;
      }
  
      public float getLayoutAlignmentY(Container target) {
    return 0.5f;
      }
  
      public void invalidateLayout(Container target) {
      }
  
      public Dimension maximumLayoutSize(Container target) {
    return null;
      }
    }

    
}
