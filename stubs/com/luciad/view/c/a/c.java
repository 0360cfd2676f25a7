// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.c.a;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Draws textured quads (glBegin(7)) into the view with Java2D; the other calls only keep their state.
public class c {
  private final Graphics2D fGraphics;
  private final int fWidth;
  private final int fHeight;
  private final Set<Integer> fEnabled = new HashSet<>();
  private final List<double[]> fVertices = new ArrayList<>();
  private double[] fOrtho;
  private double fS;
  private double fT;
  private int fMode;
  private int fMatrixMode;
  private int fMatrixDepth;
  private int fDepthFunction;
  private boolean fDepthMask = true;
  private int fActiveTexture;
  private float[] fColor = {1, 1, 1, 1};
  private BufferedImage fTexture;

  public c(Graphics2D aGraphics, int aWidth, int aHeight) {
    fGraphics = aGraphics;
    fWidth = aWidth;
    fHeight = aHeight;
  }

  public void bindTexture(BufferedImage aTexture) {
    fTexture = aTexture;
  }

  public void glEnable(int aCapability) {
    fEnabled.add(aCapability);
  }

  public void glDisable(int aCapability) {
    fEnabled.remove(aCapability);
  }

  public void glDepthFunc(int aFunction) {
    fDepthFunction = aFunction;
  }

  public void glDepthMask(boolean aMask) {
    fDepthMask = aMask;
  }

  public void glActiveTexture(int aTexture) {
    fActiveTexture = aTexture;
  }

  public void glMatrixMode(int aMode) {
    fMatrixMode = aMode;
  }

  public void glPushMatrix() {
    fMatrixDepth++;
  }

  /**
   * Unlike OpenGL, which restores the matrix saved by the matching push, this resets to identity,
   * so an orthographic projection set before the push can be lost.
   */
  public void glPopMatrix() {
    fMatrixDepth--;
    glLoadIdentity();
  }

  public void glLoadIdentity() {
    if (fMatrixMode == 5889) {
      fOrtho = null;
    }
  }

  public void glOrtho(double aLeft, double aRight, double aBottom, double aTop, double aNear, double aFar) {
    if (fMatrixMode == 5889) {
      fOrtho = new double[]{aLeft, aRight, aBottom, aTop};
    }
  }

  public void glColor4f(float aRed, float aGreen, float aBlue, float aAlpha) {
    fColor = new float[]{aRed, aGreen, aBlue, aAlpha};
  }

  public void glBegin(int aMode) {
    fMode = aMode;
    fVertices.clear();
  }

  public void glTexCoord2d(double aS, double aT) {
    fS = aS;
    fT = aT;
  }

  public void glVertex2i(int aX, int aY) {
    // Without an orthographic projection the vertices are taken as view pixels.
    double[] o = fOrtho == null ? new double[]{0, fWidth, fHeight, 0} : fOrtho;
    fVertices.add(new double[]{(aX - o[0]) / (o[1] - o[0]) * fWidth, (aY - o[3]) / (o[2] - o[3]) * fHeight, fS, fT});
  }

  public void glEnd() {
    if (fMode != 7 || fTexture == null || !fEnabled.contains(3553)) {
      return;
    }
    fGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    int w = fTexture.getWidth();
    int h = fTexture.getHeight();
    // Each quad is drawn axis-aligned between its first and third vertex, ignoring the other two,
    // so rotated quads come out unrotated, unlike OpenGL.
    for (int i = 0; i + 3 < fVertices.size(); i += 4) {
      double[] a = fVertices.get(i);
      double[] b = fVertices.get(i + 2);
      fGraphics.drawImage(fTexture, (int) a[0], (int) a[1], (int) b[0], (int) b[1],
                          (int) (a[2] * w), (int) (a[3] * h), (int) (b[2] * w), (int) (b[3] * h), null);
    }
  }
}
