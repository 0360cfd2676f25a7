/*
 * Shows a modal, undecorated intro dialog over the bounds of the frame that aLucyEnv.Jx(0)
 * returns, offering two paths. "Start the demo" hides and disposes the dialog and calls fit on the
 * theme; "Upload your own data" puts a drop-zone panel on the container from the map component's
 * dOY(), marks model replacement as requested and hides the dialog without disposing it. The drop
 * zone then waits on the application-wide track model: an event with code 2 closes it, disposes
 * the dialog and fits the theme, while "< GO BACK" restores original data, removes the drop zone
 * and shows the dialog again.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.gui.swing.O;
import com.luciad.lucy.d;
import com.luciad.model.V;
import com.luciad.model.u;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;

import samples.common.UIColors;
import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.GPXDataManager;
import samples.lucy.testdrive.addons.gpx.GPXTheme;
import samples.lucy.testdrive.ui.UIFonts;

public class GPXIntroDialog extends JDialog {

  final GPXDataManager fDataManager;
  private final TrackModel fTrackModel;

  final GPXTheme fGPXTheme;
  /**
   * Null until the first showDropZone call, which is what hideDropZone checks before removing
   * anything.
   */
  Container fOverlayPanel;
  JPanel fDropPanel;
  /**
   * Only the listener from the latest showDropZone call is kept here, and this is the one GO BACK
   * and hideDropZone remove.
   */
  private u fDropZoneListener;

  private static final String GPX_DIALOG_HEADER = "samples/testdrive/addons/gpx/images/gpx-dialog.jpg";
  /**
   * The %06x slot takes a 24-bit colour as six hex digits, so 0x1e90ff gives color=#1e90ff; the
   * first %s is the size-4 title and the second %s the body below it.
   */
  private static final String GPX_DIALOG_STRING =
      ("<html>" +
       "<div style=\"text-align:center\"><font size=4 color=#%06x>%s</font><br/>%s</div>" +
       "</html>");
  private static final String DROPZONE_IMAGE = "samples/testdrive/addons/gpx/images/gpx-dropzone.png";

  public GPXIntroDialog(d aLucyEnv, GPXTheme aTheme, com.luciad.lucy.map.lightspeed.d aMapComponent) {
    super((Frame) aLucyEnv.Jx(0), true);

    fDataManager = aLucyEnv.X(GPXDataManager.class);
    fTrackModel = fDataManager.getApplicationWideTrackModel();

    fGPXTheme = aTheme;

    setBounds(aLucyEnv.Jx(0).getBounds());
    setLayout(new GridBagLayout());
    setUndecorated(true);
    getRootPane().setWindowDecorationStyle(JRootPane.NONE);
    setResizable(false);
    // On an undecorated window a background with alpha 60 of 255 leaves uncovered areas about 24%
    // opaque where the platform supports per-pixel translucency; setUndecorated has to run before
    // the dialog is first shown.
    setBackground(new Color(30, 30, 30, 60));

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout(80, 20));

    JLabel header = new JLabel();
    header.setIcon(new ImageIcon(GPXIntroDialog.class.getClassLoader().getResource(GPX_DIALOG_HEADER)));
    panel.add(header, BorderLayout.PAGE_START);

    // getRGB puts alpha in the top byte, so masking with 0xffffff leaves just the six hex digits
    // the format needs, e.g. an opaque 0xff1e90ff becomes 1e90ff.
    JLabel dialogText = new JLabel(String.format(GPX_DIALOG_STRING, UIColors.fgAccent().getRGB() & 0xffffff, "This demo visualises GPX tracks taken fom 3 skiers in the Alps.", "It illustrates how Luciad's geospatial software allows users to easily visualise any kind of tracks and <br/>how you can use tools like the time slider to focus on particular tracks at specific times."), SwingConstants.CENTER);
    dialogText.setFont(UIFonts.MAIN_FONT.deriveFont(15f));
    panel.add(dialogText, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 20));
    final JButton startTheDemoButton = new JButton("Start the demo");
    startTheDemoButton.setFont(UIFonts.MAIN_FONT.deriveFont(15f));
    startTheDemoButton.setContentAreaFilled(false);
    startTheDemoButton.setOpaque(true);
    startTheDemoButton.setForeground(UIColors.bg());
    startTheDemoButton.setBackground(UIColors.fgAccent());
    startTheDemoButton.setBorderPainted(false);

    // InvertColorsOnHover captures the colours when it is built, so it must be added after the
    // foreground and background are set.
    startTheDemoButton.addMouseListener(new InvertColorsOnHover(startTheDemoButton));
    startTheDemoButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The dialog is disposed before fit runs, since this path never returns to it.
        setVisible(false);
        dispose();
        fGPXTheme.fit();
      }
    });
    buttonPanel.add(startTheDemoButton);

    JButton uploadButton = new JButton("Upload your own data") {
      @Override
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(UIColors.fgAccent());
        // drawRect covers width plus one pixels, so the -1 keeps the accent outline inside the
        // button.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
      }
    };

    uploadButton.setFont(UIFonts.MAIN_FONT.deriveFont(15f));
    uploadButton.setContentAreaFilled(false);
    uploadButton.setOpaque(true);
    uploadButton.setForeground(UIColors.fgAccent());
    uploadButton.setBackground(UIColors.bg());
    uploadButton.setBorderPainted(false);

    uploadButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The dialog is only hidden, not disposed, so GO BACK can show it again.
        showDropZone(aMapComponent);
        fDataManager.setModelReplacementRequested(true);
        setVisible(false);
      }
    });
    buttonPanel.add(uploadButton);

    panel.add(buttonPanel, BorderLayout.PAGE_END);

    add(panel);

  }

  /**
   * Each call builds a new drop panel and registers a listener on the track model, which is removed
   * when the drop zone closes.
   */
  final void showDropZone(com.luciad.lucy.map.lightspeed.d aMapComponent) {
    fOverlayPanel = aMapComponent.dOY();
    fDropPanel = new JPanel(new GridBagLayout());
    fDropPanel.setOpaque(false);
    GridBagConstraints c = new GridBagConstraints();
    // c is reused for every cell, so ipady adds 20 pixels of height to each row and later settings
    // carry over to following cells.
    c.ipady = 20;

    JButton resetButton = new JButton("< GO BACK");
    resetButton.setFont(UIFonts.MAIN_FONT.deriveFont(18f));
    resetButton.setContentAreaFilled(false);
    resetButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Reverses the upload path: original data back, listener and panel removed, request
        // cleared, then the hidden dialog shown again.
        fDataManager.setOriginalData(true);
        fTrackModel.removeModelListener(fDropZoneListener);
        fOverlayPanel.remove(fDropPanel);
        fOverlayPanel.repaint();
        fDataManager.setModelReplacementRequested(false);
        setVisible(true);
      }
    });
    fDropPanel.add(resetButton, c);

    JLabel dropImage = new JLabel(new ImageIcon(GPXIntroDialog.class.getClassLoader().getResource(DROPZONE_IMAGE)));
    // gridwidth 3 stays set for the two labels below, so the image and both labels span three
    // columns while the button keeps width one.
    c.gridwidth = 3;
    c.gridy = 1;
    fDropPanel.add(dropImage, c);

    JLabel dropLabel = new JLabel("IMPORT OR DRAG AND DROP YOUR DATA");
    dropLabel.setBackground(new Color(30, 30, 30, 30));
    dropLabel.setOpaque(false);
    dropLabel.setVerticalAlignment(JLabel.CENTER);
    dropLabel.setFont(UIFonts.MAIN_FONT.deriveFont(18f));
    dropLabel.setForeground(UIColors.fgAccent());
    c.gridy = 2;
    fDropPanel.add(dropLabel, c);

    JLabel dropInfoLabel = new JLabel("ONLY RECORDED GPX TRACKS WITH TIME INFORMATION ARE SUPPORTED.");
    dropInfoLabel.setBackground(new Color(30, 30, 30, 30));
    dropInfoLabel.setOpaque(false);
    dropInfoLabel.setVerticalAlignment(JLabel.CENTER);
    dropInfoLabel.setFont(UIFonts.MAIN_FONT.deriveFont(14f));
    dropInfoLabel.setForeground(Color.WHITE);
    c.gridy = 3;
    fDropPanel.add(dropInfoLabel, c);

    // Assigning inside the call keeps a handle so GO BACK and hideDropZone can remove this
    // listener later.
    fTrackModel.addModelListener(fDropZoneListener = new u() {
      @Override
      public void modelChanged(V aModelEvent) {
        // Events with any other code are ignored and the drop zone stays open.
        if (aModelEvent.getCode() == 2) {
          // Removing itself first makes the close and fit run once, even if more events with code
          // 2 follow.
          fTrackModel.removeModelListener(this);
          fOverlayPanel.remove(fDropPanel);
          fOverlayPanel.repaint();
          fDataManager.setModelReplacementRequested(false);
          dispose();
          fGPXTheme.fit();
        }
      }
    });

    fOverlayPanel.add(fDropPanel, O.muz);
    // The panel is added after the overlay was laid out, so revalidate is needed before it gets a
    // size and shows.
    fOverlayPanel.revalidate();
    fOverlayPanel.repaint();
  }

  public void hideDropZone() {
    if (fOverlayPanel != null) {
      fTrackModel.removeModelListener(fDropZoneListener);
      fOverlayPanel.remove(fDropPanel);
    }
  }

  /**
   * Swaps a button's foreground and background while the mouse is over it and restores the
   * captured colours on exit; the start button goes from bg() text on fgAccent() to fgAccent()
   * text on bg().
   */
  static class InvertColorsOnHover extends MouseAdapter {
    private final JButton fButton;
    private final Color fForeground;
    private final Color fBackground;

    InvertColorsOnHover(JButton aButton) {
      fButton = aButton;
      fForeground = aButton.getForeground();
      fBackground = aButton.getBackground();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
      fButton.setBackground(fForeground);
      fButton.setForeground(fBackground);
    }

    @Override
    public void mouseExited(MouseEvent e) {
      fButton.setBackground(fBackground);
      fButton.setForeground(fForeground);
    }
  }
}
