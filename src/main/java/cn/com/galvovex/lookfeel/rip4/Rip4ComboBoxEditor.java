package cn.com.galvovex.lookfeel.rip4;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxEditor;

/**
 * The editor of editable combo boxes, with the look's "ComboBox.editorBorder".
 */
public class Rip4ComboBoxEditor extends MetalComboBoxEditor
{
	public Rip4ComboBoxEditor()
	{
		super();
		editor.setBorder(UIManager.getBorder("ComboBox.editorBorder"));
	}

	public static class UIResource extends Rip4ComboBoxEditor implements javax.swing.plaf.UIResource
	{
	}
}
