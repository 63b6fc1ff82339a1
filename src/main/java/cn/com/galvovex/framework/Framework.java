package cn.com.galvovex.framework;

import cn.com.galvovex.archivemanager.ArchiveManager;
import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;
import cn.com.galvovex.utilities.ControlNodeInterface;
import cn.com.galvovex.utilities.TraceOptionParam;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The program's main window. It hosts one control node (its menu bar, tool bar and content pane)
 * and gives the nodes their resources and settings. The settings are system properties:
 * serverAddress (host:port of the archive server, default localhost:8080), combineID (default 0),
 * fakeMode, traceMode, and the trace options read by TraceOptionParam.
 */
public class Framework extends JFrame
{
	private static final ResourceBundle resBundle = ResourceBundle.getBundle("cn.com.galvovex.framework.Resource");

	private TraceOptionParam traceOptionParam = new TraceOptionParam();

	public Framework()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(new Dimension(1024, 768));
		getContentPane().setLayout(new BorderLayout());
		setLocalization();
	}

	private void setLocalization()
	{
		setTitle(getResString("ArchiveManager.nodeName"));
	}

	/**
	 * Shows the node: its menu bar, its tool bar above and its content pane in the centre.
	 */
	public void showControlNode(ControlNodeInterface controlNode)
	{
		setJMenuBar(controlNode.getMenuBar());
		getContentPane().add(controlNode.getToolBar(), BorderLayout.NORTH);
		getContentPane().add(controlNode.getContentPane(), BorderLayout.CENTER);
		validate();
	}

	public String getResString(String key)
	{
		return resBundle.getString(key);
	}

	/**
	 * The icons lie beside this class in icons/, as name.png.
	 */
	public Icon getResIcon(String name)
	{
		URL url = Framework.class.getResource(new StringBuffer("icons/").append(name).append(".png").toString());
		return new ImageIcon(url);
	}

	public boolean isMacOSX()
	{
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac os x");
	}

	/**
	 * True on Mac OS X while the native (Aqua) look is installed.
	 */
	public boolean isMacOSX_Aqua()
	{
		return isMacOSX() && UIManager.getLookAndFeel().isNativeLookAndFeel();
	}

	public boolean isMacOSX_JPN_Locale()
	{
		return isMacOSX() && isJapanese();
	}

	public boolean isJapanese()
	{
		return Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage());
	}

	public long getCombineID()
	{
		return Long.getLong("combineID", 0L).longValue();
	}

	public String getServerIPAddress()
	{
		return System.getProperty("serverAddress", "localhost:8080");
	}

	public boolean getFakeMode()
	{
		return Boolean.getBoolean("fakeMode");
	}

	public boolean getTraceMode()
	{
		return Boolean.getBoolean("traceMode");
	}

	public TraceOptionParam getTraceOptionParam()
	{
		return traceOptionParam;
	}

	public void printInfo(String strInfo)
	{
		System.out.println(strInfo);
	}

	/**
	 * Linux reports the popup trigger on press, so a release of the right button counts too.
	 */
	public boolean isPopupTrigger(MouseEvent e)
	{
		return e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
	}

	public static void main(String[] args) throws Exception
	{
		UIConstants.init();
		UIManager.setLookAndFeel(new Rip4LookAndFeel());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Framework framework = new Framework();
				framework.showControlNode(new ArchiveManager(framework));
				framework.setVisible(true);
			}
		});
	}
}
