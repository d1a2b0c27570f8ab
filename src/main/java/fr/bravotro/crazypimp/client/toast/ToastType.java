/*
 * Kinds of toast; WARN and INFO use ToastManager's default renderer.
 */
package fr.bravotro.crazypimp.client.toast;

public enum ToastType {
    ALERT, WARN, SUCCESS, INFO, TWITTER;
}
