package ca.jalvabex.common.base.iml;

/**
 * View 基类
 *
 * Declares nothing itself: each screen's contract names the callbacks its presenter needs
 * (loading dialog, lifecycle owner, context ...), and the base activities and fragments supply
 * the common ones.
 */
public interface IView {
}
