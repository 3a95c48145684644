package app.onboard.pager;

/**
 * One onboarding page: its text and its image.
 */
public class OnboardPage {
    public String text;
    public int imageRes;

    public OnboardPage(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }
}
