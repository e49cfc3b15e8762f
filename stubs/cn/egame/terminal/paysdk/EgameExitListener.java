package cn.egame.terminal.paysdk;

/** Stand-in for the carrier billing SDK's exit callback. */
public interface EgameExitListener {
    void exit();

    void cancel();
}
