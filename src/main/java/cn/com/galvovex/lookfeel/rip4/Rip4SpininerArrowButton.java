/*
 * Spinner arrow button that paints itself entirely from one skin image, picking a state index from
 * its button model and its direction; its preferred width comes from the skin, while the height
 * stays the JButton default.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingConstants;

class Rip4SpininerArrowButton   extends JButton{

    private int direction=0;//SwingConstants.NORTH or SwingConstants.SOUTH
    private Skin skin=null;

    public Rip4SpininerArrowButton(int direction) {
        this.direction = direction;
    }

    public Dimension getPreferredSize() {
        Dimension d=super.getPreferredSize();
        d.width=getSkin().getHsize();
        return d;
    }

    /**
     * Replaces JButton painting completely, so no text, border or focus mark is drawn, only the
     * chosen skin state.
     */
    public void paint(Graphics g){
        int index=getIndex();
        getSkin().draw(g ,index ,getWidth() ,getHeight() );
    }

    private Skin getSkin(){
        if (skin==null){
        		skin=new Skin("spinnerbutton.jpg", 8, 0);
        }
        return skin;
    }
    
    /**
     * Disabled outranks pressed, which outranks rollover; e.g. an armed and pressed SOUTH button
     * gives 2 + 4 = 6, so indices run from 0 to 7.
     */
    private int getIndex(){
        ButtonModel model = getModel();
        int index=0;
        if (!model.isEnabled() ) index=3;
        else if (model.isArmed() && model.isPressed() ) index=2;
        else if (model.isRollover()) index=1;
        else index=0;
        // the lower button uses the second row of skin states
        if (direction== SwingConstants.SOUTH ) index+=4;
        return index;
    }

}
//Rip4SpininerArrowButton ends here
