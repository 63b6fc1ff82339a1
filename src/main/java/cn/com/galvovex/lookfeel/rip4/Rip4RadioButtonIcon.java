/*
 * Radio button icon that reuses the check box icon logic with its own skin, built once and shared
 * statically.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

class Rip4RadioButtonIcon extends Rip4CheckBoxIcon{
    private static Skin skin=null;

    public Skin getSkin() {
        if (skin==null){
            skin=new Skin("radiobutton.jpg", 8, 0);
        }
        return skin;
    }

}
