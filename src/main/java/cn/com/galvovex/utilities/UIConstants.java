/*
 * Holds global UI sizes as static fields that init() fills from one of two fixed size sets, picked
 * by the isHighRes system property. Until init() runs, the ints read 0 and the string reads null,
 * so it must be called before any UI reads them.
 */
package cn.com.galvovex.utilities;

/**
 * 按分辨率计算控件尺寸
 */
public class UIConstants {

	/**高分辨率的配置*/
	public static boolean IS_HIGH_RESOLUTION;
	/**树节点小图标*/
	public static int NODELIST_ICONSIZE;
	/**标题的高度*/
	public static int TITLE_HEIGHT;
	/**标题图标*/
	public static int TITLE_ICONSIZE;
	/**文字图标的大小*/
	public static String TITLE_TEXTICONSIZE;
	/**SplitPane分割条的大小*/
	public static int SPLITPANE_DIVIDER_SIZE;
	/**标签菜单高度*/
	public static int MENUBAR_TABHEIGHT;
	/**菜单高度*/
	public static int MENUBAR_HEIGHT;
	/**窗口边宽*/
	public static int FRAME_BORDERWID;
	/**工作流节点图标大小*/
	public static int WFNODEICON_SIZE;
	/**工作流节点外框大小*/
	public static int WFNODE_SIZE;
	/**工作流节点水平间距*/
	public static int WFNODE_HORGAP;
	/**工作流节点垂直间距*/
	public static int WFNODE_VERGAP;
	
	/**
	 * Each call overwrites every field, so property changes apply only on the next call.
	 */
	public static void init()
	{
		// Only the exact value "true" counts; an absent property or any other text means false.
		boolean isWesten = "true".equals(System.getProperty("isWestern"));
		IS_HIGH_RESOLUTION = "true".equals(System.getProperty("isHighRes"));
		
		if(IS_HIGH_RESOLUTION)
		{
			NODELIST_ICONSIZE = 32;
			TITLE_HEIGHT = 90;
			TITLE_ICONSIZE = 48;
			// Text icon size is a string suffix: western gives "48", other locales "_cn48".
			if( isWesten )
				TITLE_TEXTICONSIZE = "48";
			else
				TITLE_TEXTICONSIZE = "_cn48";  //中文路径下换成英文字符串表示
			
			
			SPLITPANE_DIVIDER_SIZE = 20;
			MENUBAR_TABHEIGHT = 30;
			MENUBAR_HEIGHT = 130;
			FRAME_BORDERWID = 16;

			WFNODEICON_SIZE = 56;
			WFNODE_SIZE = 90;
			WFNODE_HORGAP = 180;
			WFNODE_VERGAP = 15;
		}
		else
		{
			// The low-resolution set uses smaller values, e.g. title height 60 instead of 90.
			NODELIST_ICONSIZE = 16;
			TITLE_HEIGHT = 60;
			TITLE_ICONSIZE = 32;
			if( isWesten )
				TITLE_TEXTICONSIZE = "32";
			else
				TITLE_TEXTICONSIZE = "_cn32";  //中文路径下换成英文字符串表示
			
			SPLITPANE_DIVIDER_SIZE = 10;
			MENUBAR_TABHEIGHT = 20;
			MENUBAR_HEIGHT = 85;
			FRAME_BORDERWID = 8;

			WFNODEICON_SIZE = 40;
			WFNODE_SIZE = 72;
			WFNODE_HORGAP = 120;
			WFNODE_VERGAP = 10;
		}
	}
}
