package me.goldze.mvvmhabit.binding.command;

/**
 * A command action with no parameter.
 */
public interface BindingAction {
    /**
     * This runs on the thread that calls the command's execute().
     */
    void call();
}
