/*
 * Builds and shows an undecorated, modeless dialog that covers the application frame and lets the
 * user pick a theme. chooseTheme lays out one thumbnail button per theme from the ThemeManager on
 * a layered pane. Two link buttons sit on a higher layer over the bottom edge of the thumbnails,
 * and a logo goes below them, all on a panel that stretches a background image. createDialog keeps
 * the dialog's bounds equal to the frame's while it is open and closes it on Escape. Choosing a
 * thumbnail disposes the dialog and activates that theme; a link button opens its address in the
 * system browser and closes the dialog only if some theme is already active.
 */
package samples.lucy.testdrive.addons.themes;

import com.luciad.gui.r;
import com.luciad.lucy.addons.ALcyPreferencesAddOn;
import com.luciad.lucy.d;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

import java.awt.Desktop;

import samples.common.UIColors;
import samples.lucy.testdrive.ui.UIFonts;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

/**
 * Shows a dialog asking the user to select a theme.
 */
final class ThemeChooser {
  /**
   * Used by the nested listeners and by the background image loader, which log only the exception
   * message.
   */
  static final a LOGGER = c.getLogger(ThemeChooser.class);
  final ThemeManager fThemeManager;
  private final String fContactUsURL;
  private final String fMoreInfoURL;
  private final d fLucyEnv;
  private static final String LUCIAD_LOGO = "samples/testdrive/icons/luciad.png";
  private static final String BACKGROUND_IMAGE = "samples/testdrive/images/theme-chooser-bg.jpg";
  static final Font NORMAL_FONT = UIFonts.MAIN_FONT;
  /**
   * Link buttons switch from NORMAL_FONT to this plain 24-point font while the mouse is over them.
   */
  static final Font HOVERED_FONT = UIFonts.MAIN_FONT.deriveFont(Font.PLAIN, 24f);
  private static final int BUTTON_WIDTH = 200;
  private static final int BUTTON_HEIGHT = 50;
  /**
   * Each thumbnail is a 500 by 500 square, and two slots side by side make the 1000 by 500 button
   * area; BUTTON_WIDTH and BUTTON_HEIGHT size the link buttons laid over the thumbnails' bottom
   * edge.
   */
  private static final int THUMBNAIL_SIZE = 500;

  ThemeChooser(ThemeManager aThemeManager, d aLucyEnv, ALcyPreferencesAddOn aAddOn) {
    fThemeManager = aThemeManager;
    fLucyEnv = aLucyEnv;
    // Both link targets are read once at construction from the add-on's preferences under its
    // short prefix, and the fields are final, so later preference changes do not reach an existing
    // chooser.
    fContactUsURL = aAddOn.getPreferences().VN(aAddOn.getShortPrefix()).aL("contactUsURL", "http://www.vendor.example");
    fMoreInfoURL = aAddOn.getPreferences().VN(aAddOn.getShortPrefix()).aL("moreInfoURL", "http://www.vendor.example");
  }

  void chooseTheme() {
    Window frame = r.g(fLucyEnv.Jx(0));
    final JDialog dialog = createDialog(frame);
    final ImagePane contentPane = new ImagePane();
    contentPane.setLayout(new GridBagLayout());
    final GridBagConstraints constraints = new GridBagConstraints();
    JLayeredPane buttons = new JLayeredPane();

    // A JLayeredPane has no layout manager, so each child needs explicit bounds, and the pane
    // needs this preferred size for the GridBagLayout to reserve room for it.
    buttons.setPreferredSize(new Dimension(THUMBNAIL_SIZE * 2, THUMBNAIL_SIZE));

    // add all theme thumbnails
    for (Theme theme : fThemeManager.getThemes()) {
      ThemeButton button = new ThemeButton(theme, THUMBNAIL_SIZE, THUMBNAIL_SIZE,
                                           theme.equals(fThemeManager.getActiveTheme()));
      // The theme named DEFAULT_THEME_DISPLAY_NAME takes the left slot at x 0, and every other
      // theme is placed in the right slot at x 500.
      if (theme.getDisplayName().equals(ThemeManagerAddOn.DEFAULT_THEME_DISPLAY_NAME)) {
        button.setBounds(0, 0, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
      } else {
        button.setBounds(THUMBNAIL_SIZE, 0, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
      }
      // Each button gets its own listener, bound to its theme and to the shared dialog.
      button.addActionListener(new ActivateThemeListener(theme, dialog));
      // With no layer constraint the thumbnail goes into the default layer 0, below the link
      // buttons.
      buttons.add(button, 0);
    }

    // add the contact us button
    JButton button = createURLButton("CONTACT US", fContactUsURL, dialog);
    // Centres the button on the bottom of the left thumbnail: x = 250 - 100 = 150 and y = 500 - 50
    // = 450, giving a 200 by 50 box.
    button.setBounds(THUMBNAIL_SIZE / 2 - BUTTON_WIDTH / 2, THUMBNAIL_SIZE - BUTTON_HEIGHT, BUTTON_WIDTH,
                     BUTTON_HEIGHT);
    // The Integer 1 is the layer constraint, so this button is painted above the layer-0 thumbnail
    // it overlaps; the 0 is its position within that layer.
    buttons.add(button, 1, 0);

    // add the more info button
    button = createURLButton("MORE INFO", fMoreInfoURL, dialog);
    // Uses the same centring on the right thumbnail: x = 500 + 250 - 100 = 650.
    button.setBounds(THUMBNAIL_SIZE + THUMBNAIL_SIZE / 2 - BUTTON_WIDTH / 2, THUMBNAIL_SIZE - BUTTON_HEIGHT,
                     BUTTON_WIDTH, BUTTON_HEIGHT);
    buttons.add(button, 1, 0);

    contentPane.add(buttons, constraints);

    final ImageIcon logoIcon = new ImageIcon(ThemeChooser.class.getClassLoader().getResource(LUCIAD_LOGO));
    final JLabel logo = new JLabel(logoIcon);

    // The logo goes in the second grid row with a 15-pixel top gap. Reusing the constraints object
    // works because GridBagLayout copies the constraints on each add.
    constraints.gridy = 1;
    constraints.insets = new Insets(15, 0, 0, 0);
    contentPane.add(logo, constraints);

    dialog.add(contentPane);
    // The dialog is modeless, so this call returns at once and the listeners handle everything
    // after it.
    dialog.setVisible(true);
  }

  private static JDialog createDialog(final Window aFrame) {
    // Modeless, so the frame behind it stays usable while the chooser is shown.
    final JDialog dialog = new JDialog(aFrame, Dialog.ModalityType.MODELESS);

    dialog.setUndecorated(true);
    dialog.getRootPane().setBorder(null);
    dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
    dialog.setResizable(false);
    dialog.setLayout(new BorderLayout());

    // keep this dialog sync'ed with the frame
    RootPaneContainer frame = (RootPaneContainer) aFrame;
    // Copies the frame's bounds onto the dialog whenever the frame's root pane reports that an
    // ancestor moved or resized, so the undecorated dialog keeps covering the frame.
    final HierarchyBoundsListener boundsListener = new HierarchyBoundsListener() {
      public void ancestorMoved(HierarchyEvent aE) {
        dialog.setBounds(aFrame.getBounds());
      }

      public void ancestorResized(HierarchyEvent aE) {
        dialog.setBounds(aFrame.getBounds());
      }
    };
    // The cast above requires aFrame to be a RootPaneContainer, such as a JFrame. Otherwise a
    // ClassCastException is thrown before any listener is added.
    frame.getRootPane().addHierarchyBoundsListener(boundsListener);
    // A closed dialog no longer follows the frame.
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent aE) {
        // Every closing path in this class calls dispose, which fires windowClosed, so the
        // listener on the frame does not outlive the dialog.
        frame.getRootPane().removeHierarchyBoundsListener(boundsListener);
      }
    });

    //register esc to cancel:
    dialog.getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent aEvent) {
        // Escape closes the chooser without changing the theme.
        dialog.dispose();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    // The starting bounds match the frame; the listener above reacts only to later changes.
    dialog.setBounds(aFrame.getBounds());

    return dialog;
  }

  private JButton createURLButton(String aText, String aURL, final JDialog aDialog) {
    final JButton button = new JButton(aText);
    // The button is drawn as bare accent-coloured text, with no border and no content fill, over
    // the thumbnail image.
    button.setBorderPainted(false);
    button.setBorder(BorderFactory.createEmptyBorder());
    button.addActionListener(new OpenURLListener(aURL, aDialog));
    button.setForeground(UIColors.fgAccent());
    button.setContentAreaFilled(false);
    button.setFont(NORMAL_FONT);
    // Hovering swaps only the font; the button's fixed 200 by 50 bounds stay the same.
    button.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent aMouseEvent) {
        button.setFont(HOVERED_FONT);
      }

      public void mouseExited(MouseEvent aMouseEvent) {
        button.setFont(NORMAL_FONT);
      }
    });
    return button;
  }

  /**
   * This ActionListener activates a given <code>Theme</code>.
   */
  private class ActivateThemeListener implements ActionListener {
    private final Theme fTheme;
    private final JDialog fDialog;

    ActivateThemeListener(Theme aTheme, JDialog aDialog) {
      fTheme = aTheme;
      fDialog = aDialog;
    }

    public void actionPerformed(ActionEvent aActionEvent) {
      // Closes the chooser, then clears the active theme before setting the chosen one, so a theme
      // that is already active is still set again after a null.
      fDialog.dispose();
      fThemeManager.setActiveTheme(null);
      fThemeManager.setActiveTheme(fTheme);
    }
  }

  /**
   * This panel is used to draw the background image.
   */
  private static class ImagePane extends JPanel {
    /**
     * Loaded once for all panels when the class is initialised; if reading fails, the error is
     * logged and the field stays null.
     */
    private static BufferedImage fImage;

    static {
      try {
        fImage = ImageIO.read(ThemeChooser.class.getClassLoader().getResource(BACKGROUND_IMAGE));
      } catch (IOException e) {
        LOGGER.error(e.getMessage());
      }
    }

    public void paintComponent(Graphics aGraphics) {
      super.paintComponent(aGraphics);
      // Stretches the image to the panel's current size, whatever its aspect ratio.
      aGraphics.drawImage(fImage, 0, 0, getWidth(), getHeight(), this);
    }

    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      // The preferred size is at least the image size in each dimension. For example, a 1920 by
      // 1080 image with children that prefer 1000 by 600 gives 1920 by 1080.
      size.width = Math.max(fImage.getWidth(), size.width);
      size.height = Math.max(fImage.getHeight(), size.height);
      return size;
    }
  }

  /**
   * This <code>Action</code> opens a URL in a browser. If a theme is active, it also hides the dialog of the
   * theme chooser.
   */
  private class OpenURLListener implements ActionListener {
    private final String fURL;
    private final JDialog fDialog;

    OpenURLListener(String aURL, JDialog aDialog) {
      fURL = aURL;
      fDialog = aDialog;
    }

    public void actionPerformed(ActionEvent aE) {
      try {
        Desktop.getDesktop().browse(new URI(fURL));
        // With no active theme the dialog stays open, so the user still has to pick one; once a
        // theme is active, following a link also closes the chooser.
        if (fThemeManager.getActiveTheme() != null) {
          fDialog.dispose();
        }
      } catch (IOException | URISyntaxException e) {
        // If the address is malformed or the browser cannot be opened, the failure is only logged
        // and the dialog stays open.
        LOGGER.error(e.getMessage());
      }
    }
  }
}
