// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import com.luciad.gui.j;
import com.luciad.shape.D;
import com.luciad.shape.H;
import com.luciad.shape.shape2D.aP;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.r;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// A style. The static methods draw geometries and labels in their styles with Java2D.
public interface e {
  default BufferedImage filter(BufferedImage aImage) {
    return aImage;
  }

  // The points of a point (D) or point list (H) in view pixels.
  static List<Point2D> points(Object aGeometry, k_2 aView, boolean aPixels) {
    List<Point2D> result = new ArrayList<>();
    H list = aGeometry instanceof H ? (H) aGeometry : null;
    int count = list != null ? list.getPointCount() : aGeometry instanceof D ? 1 : 0;
    for (int index = 0; index < count; index++) {
      D point = list != null ? list.getPoint(index) : (D) aGeometry;
      result.add(aPixels ? new Point2D.Double(point.getX(), point.getY()) : aView.toScreen(point.getX(), point.getY()));
    }
    return result;
  }

  static Point2D anchor(Object aGeometry, k_2 aView, boolean aPixels) {
    List<Point2D> points = points(aGeometry, aView, aPixels);
    return points.isEmpty() ? null : points.get(points.size() / 2);
  }

  // Lines (U), icons (L) and densities (B, coloured by O) of shapes; rasters through the filters of the styles.
  static void paint(Graphics2D aGraphics, k_2 aView, boolean aPixels, List<Object> aGeometries, List<e> aStyles) {
    Graphics2D g = (Graphics2D) aGraphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    List<List<Point2D>> shapes = new ArrayList<>();
    List<Path2D> paths = new ArrayList<>();
    for (Object geometry : aGeometries) {
      if (geometry instanceof com.luciad.format.raster.i) {
        geometry = ((com.luciad.format.raster.i) geometry).bl(0);
      }
      if (geometry instanceof com.luciad.format.raster.m) {
        com.luciad.format.raster.m raster = (com.luciad.format.raster.m) geometry;
        BufferedImage image = raster.getImage();
        float opacity = 1;
        for (e style : aStyles) {
          image = style.filter(image);
          opacity = style instanceof ap ? ((ap) style).fOpacity : opacity;
        }
        // Image pixels to view pixels: model to view is affine (also when rotated), taken at the view's centre so
        // that no longitude wraps. Drawn through an image of the view's size: a screen pipeline loses images that are
        // scaled up far or placed far off, as the background and clouds are when zoomed in.
        com.luciad.shape.i bounds = raster.getBounds();
        D corner = bounds.getLocation();
        Point2D c = aView.dge().toModel(aView.getWidth() / 2.0, aView.getHeight() / 2.0);
        Point2D o = aView.toScreen(c.getX(), c.getY());
        Point2D ex = aView.toScreen(c.getX() + 1, c.getY());
        Point2D ey = aView.toScreen(c.getX(), c.getY() + 1);
        AffineTransform toView = new AffineTransform(ex.getX() - o.getX(), ex.getY() - o.getY(), ey.getX() - o.getX(),
                                                     ey.getY() - o.getY(), o.getX(), o.getY());
        toView.translate(corner.getX() - c.getX(), corner.getY() + bounds.getHeight() - c.getY());
        toView.scale(bounds.getWidth() / image.getWidth(), -bounds.getHeight() / image.getHeight());
        BufferedImage inView = new BufferedImage(aView.getWidth(), aView.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D imageGraphics = inView.createGraphics();
        imageGraphics.drawImage(image, toView, null);
        imageGraphics.dispose();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
        g.drawImage(inView, 0, 0, null);
        g.setComposite(AlphaComposite.SrcOver);
        continue;
      }
      List<Point2D> points = points(geometry, aView, aPixels);
      Path2D path = new Path2D.Double();
      for (Point2D point : points) {
        if (path.getCurrentPoint() == null) {
          path.moveTo(point.getX(), point.getY());
        } else {
          path.lineTo(point.getX(), point.getY());
        }
      }
      if (geometry instanceof aP) {
        path.closePath();
      }
      shapes.add(points);
      paths.add(path);
    }
    B density = null;
    for (e style : aStyles) {
      if (style instanceof U) {
        U line = (U) style;
        g.setColor(line.fColor);
        g.setStroke(new BasicStroke((float) line.fWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        paths.forEach(g::draw);
      } else if (style instanceof L && ((L) style).fIcon != null) {
        j icon = ((L) style).fIcon;
        for (List<Point2D> points : shapes) {
          for (Point2D point : points) {
            paintIcon(g, icon, point.getX() - icon.getIconWidth() / 2.0, point.getY() - icon.getIconHeight() / 2.0);
          }
        }
      } else if (style instanceof B) {
        density = (B) style;
      } else if (style instanceof O && density != null) {
        BufferedImage counts = new BufferedImage(aView.getWidth(), aView.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D countGraphics = counts.createGraphics();
        countGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        countGraphics.setColor(new Color(255, 255, 255, 4));
        countGraphics.setStroke(new BasicStroke((float) Math.max(1, density.fMaxWidth), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        paths.forEach(countGraphics::draw);
        countGraphics.dispose();
        g.drawImage(new BufferedImage(((O) style).fColorModel, counts.getRaster(), false, null), 0, 0, null);
      }
    }
    g.dispose();
  }

  // Icons are painted at their own origin, as into an image of their size.
  static void paintIcon(Graphics2D aGraphics, j aIcon, double aX, double aY) {
    Graphics2D g = (Graphics2D) aGraphics.create();
    g.translate((int) aX, (int) aY);
    aIcon.paintIcon(null, g, 0, 0);
    g.dispose();
  }

  // Measures a label, and draws it in aBox when that is given: pin lines (ag) from the anchor, icons (L),
  // then the text lines of the text providers among the styles in the text style (aC).
  static Dimension label(r aContext, List<e> aStyles, Object aObject, Object aSubLabel, Point2D aAnchor, Rectangle2D aBox) {
    Graphics2D g = (Graphics2D) aContext.getGraphics().create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    aC text = new aC();
    List<String> lines = new ArrayList<>();
    List<j> icons = new ArrayList<>();
    for (e style : aStyles) {
      if (style instanceof aC) {
        text = (aC) style;
      } else if (style instanceof L && ((L) style).fIcon != null) {
        icons.add(((L) style).fIcon);
      } else if (style instanceof com.luciad.view.lightspeed.g.c.b.a) {
        for (String line : ((com.luciad.view.lightspeed.g.c.b.a) style).getText(aObject, aSubLabel, aContext)) {
          lines.add(Objects.toString(line, ""));
        }
      }
    }
    FontMetrics metrics = g.getFontMetrics(text.fFont);
    int width = 0;
    int height = 0;
    for (j icon : icons) {
      width = Math.max(width, icon.getIconWidth());
      height += icon.getIconHeight();
    }
    for (String line : lines) {
      width = Math.max(width, metrics.stringWidth(line));
      height += metrics.getHeight();
    }
    if (aBox != null) {
      for (e style : aStyles) {
        if (style instanceof ag) {
          g.setColor(((ag) style).fColor);
          g.setStroke(new BasicStroke((float) ((ag) style).fWidth));
          g.draw(new Line2D.Double(aAnchor, new Point2D.Double(aBox.getX(), aBox.getMaxY())));
        }
      }
      int x = (int) aBox.getX();
      int y = (int) aBox.getY();
      for (j icon : icons) {
        paintIcon(g, icon, x, y);
        y += icon.getIconHeight();
      }
      g.setFont(text.fFont);
      for (String line : lines) {
        y += metrics.getAscent();
        if (text.fHalo != null) {
          g.setColor(text.fHalo);
          for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
              g.drawString(line, x + dx, y + dy);
            }
          }
        }
        g.setColor(text.fColor);
        g.drawString(line, x, y);
        y += metrics.getHeight() - metrics.getAscent();
      }
    }
    g.dispose();
    return new Dimension(width, height);
  }
}
