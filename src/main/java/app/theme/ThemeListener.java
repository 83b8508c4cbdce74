package app.theme;

import com.jalnelia.picka.model.play.theme.Theme;

/**
 * Told the current theme when it registers with ThemeManager and whenever the theme changes.
 */
public interface ThemeListener {
    void onThemeChanged(Theme theme);
}
