package samples.lucy.testdrive.addons.gpx.model;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks whether existing tracks should be discarded and keeps the JOptionPane answer for the
 * caller.
 */
class GPXDataSourceHandler$DialogSwingWorker implements Runnable {
    private final Component fParent;
    /**
     * Holds 0, the value of YES_OPTION, until run has executed.
     */
    private int fAnswer;

    GPXDataSourceHandler$DialogSwingWorker( Component aParent ) {
      fParent = aParent;
    }

    @Override
    public void run() {
      fAnswer = JOptionPane.showConfirmDialog( fParent ,
                                               "Loading new GPX data. Do you want to discard existing GPX Tracks in the " +
                                               "application?",
                                               "Load GPX data",
                                               JOptionPane.YES_NO_CANCEL_OPTION );
    }

    int getAnswer() {
      return fAnswer;
    }
  }
