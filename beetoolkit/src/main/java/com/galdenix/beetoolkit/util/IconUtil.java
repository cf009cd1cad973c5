/*
 * Hands out one shared helper that registers four icon fonts with IconFontSwing on first use. The
 * helper then builds Swing icons from those fonts by numeric id and loads the application logo
 * image from the classpath. Because callers get the object through getInstance, the fonts are
 * registered before any getIcon call can build an icon from them.
 */
package com.galdenix.beetoolkit.util;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import jiconfont.icons.Elusive;
import jiconfont.icons.FontAwesome;
import jiconfont.icons.GoogleMaterialDesignIcons;
import jiconfont.icons.typicons.Typicons;
import jiconfont.swing.IconFontSwing;

public class IconUtil {

    /**
     * Created lazily by getInstance and kept for the life of the class; guarded by the class lock
     * that the synchronized method takes.
     */
    private static IconUtil iconUtils;

    /**
     * Synchronized so that two threads calling first at the same time cannot create two instances
     * or register the fonts twice. The null check limits registration to the first call.
     */
    public static synchronized IconUtil getInstance() {
        if (iconUtils == null) {
            iconUtils = new IconUtil();
            IconFontSwing.register(FontAwesome.getIconFont());
            IconFontSwing.register(GoogleMaterialDesignIcons.getIconFont());
            IconFontSwing.register(Elusive.getIconFont());
            IconFontSwing.register(Typicons.getIconFont());
        }
        return iconUtils;
    }

    /**
     * Toolkit.getImage returns an Image that may load lazily, while the ImageIcon in getIconPanel
     * waits for the same resource to load. Both look the resource up from the classpath root
     * because of the leading slash.
     */
    public Image getIconFrame() {
        return Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon Logo Beecloud 48x48 PNG.png"));
    }

    public ImageIcon getIconPanel() {
        return new ImageIcon(getClass().getResource("/Icon Logo Beecloud 48x48 PNG.png"));
    }

    /**
     * Maps an id from the BeeConstants icon constants to a glyph from one of the registered fonts,
     * drawn at the given size and color. Any id not listed falls to default and the method returns
     * null, so callers passing other ids must handle null.
     */
    public Icon getIcon(int iconId, int size, Color color) {
        Icon icon = null;
        switch (iconId) {
            case BeeConstants.ICON_PRINT:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.PRINT, size, color);
                break;
            case BeeConstants.ICON_TRASH:
                icon = IconFontSwing.buildIcon(FontAwesome.TRASH, size, color);
                break;
            case BeeConstants.ICON_VIEW:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.VISIBILITY, size, color);
                break;
            case BeeConstants.ICON_BACK:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.ARROW_BACK, size, color);
                break;
            case BeeConstants.ICON_NEXT:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.ARROW_FORWARD, size, color);
                break;
            case BeeConstants.ICON_NEW:
                icon = IconFontSwing.buildIcon(Elusive.FILE_NEW, size, color);
                break;
            case BeeConstants.ICON_EDIT:
                icon = IconFontSwing.buildIcon(Elusive.FILE_EDIT, size, color);
                break;
            case BeeConstants.ICON_CANCEL:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.CANCEL, size, color);
                break;
            case BeeConstants.ICON_REFRESH:
                icon = IconFontSwing.buildIcon(FontAwesome.REFRESH, size, color);
                break;
            case BeeConstants.ICON_SAVE:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.SAVE, size, color);
                break;
            case BeeConstants.ICON_ERROR:
                icon = IconFontSwing.buildIcon(FontAwesome.TIMES_CIRCLE_O, size, color);
                break;
            case BeeConstants.ICON_WARNING:
                icon = IconFontSwing.buildIcon(Typicons.WARNING, size, color);
                break;
            case BeeConstants.ICON_INFO:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.INFO, size, color);
                break;
            case BeeConstants.ICON_HELP:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.HELP, size, color);
                break;
            case BeeConstants.ICON_SUCCESS:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.CHECK_CIRCLE, size, color);
                break;
            case BeeConstants.ICON_SEARCH:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.SEARCH, size, color);
                break;
            case BeeConstants.ICON_CLEAR:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.CLEAR, size, color);
                break;
            case BeeConstants.ICON_ADD:
                icon = IconFontSwing.buildIcon(GoogleMaterialDesignIcons.ADD, size, color);
                break;
            default:
                break;
        }

        return icon;
    }

}
