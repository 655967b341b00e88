// Stand-in for the settings library's base settings type (no member of it is called here).
package app.settings;

public interface BaseSettings {
}
