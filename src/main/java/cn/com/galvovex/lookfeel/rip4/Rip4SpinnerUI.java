/*
 * Spinner UI that swaps the basic arrow buttons for Rip4SpininerArrowButton instances, the next
 * button facing NORTH and the previous one SOUTH, and registers a handler on each as both action
 * and mouse listener.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

public class Rip4SpinnerUI    extends BasicSpinnerUI  {

  public static ComponentUI createUI(JComponent c) {
		    return new Rip4SpinnerUI();
	    }

    /**
     * The handlers are static, so one instance of each is shared by the buttons of every spinner
     * that uses this UI.
     */
    private static final Rip4SpinnerButtonHandler nextButtonHandler = new Rip4SpinnerButtonHandler("increment", true);
    private static final Rip4SpinnerButtonHandler previousButtonHandler = new Rip4SpinnerButtonHandler("decrement", false);

    protected Component createPreviousButton() {
    	JButton b=new Rip4SpininerArrowButton(SwingConstants.SOUTH);
		b.addActionListener(previousButtonHandler);
		b.addMouseListener(previousButtonHandler);
		return b;
    }
    protected Component createNextButton() {
    	JButton b=new Rip4SpininerArrowButton(SwingConstants.NORTH);
        b.addActionListener(nextButtonHandler);
        b.addMouseListener(nextButtonHandler);
        return b;
    }


}
