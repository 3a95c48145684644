/*
 * Holds the sizes of a view and its screen, plus density, screen size and orientation, as plain
 * public fields, and renders them as labelled text lines.
 */
package ads.core;

/**
 * Screen information DTO
 */
public final class ScreenInfo {
  public int viewWidth;
  public int viewHeight;
  public int screenWidth;
  public int screenHeight;
  public float density;
  public float screenSize;
  public AdRequestParams screenOrientation;

  @Override
  public final String toString() {
    // Each field becomes its name, a space and its value, with ",\n" between lines and a bare "\n"
    // after the last, e.g. "viewWidth 320,\n" and finally "screenOrientation null\n" when no
    // orientation is set.
    StringBuilder infoString = new StringBuilder();
    infoString.append("viewWidth ");
    infoString.append(viewWidth);
    infoString.append(",\n");
    infoString.append("viewHeight ");
    infoString.append(viewHeight);
    infoString.append(",\n");
    infoString.append("screenWidth ");
    infoString.append(screenWidth);
    infoString.append(",\n");
    infoString.append("screenHeight ");
    infoString.append(screenHeight);
    infoString.append(",\n");
    infoString.append("density ");
    infoString.append(density);
    infoString.append(",\n");
    infoString.append("screenSize ");
    infoString.append(screenSize);
    infoString.append(",\n");
    infoString.append("screenOrientation ");
    infoString.append(screenOrientation);
    infoString.append("\n");

    return infoString.toString();
  }
}
