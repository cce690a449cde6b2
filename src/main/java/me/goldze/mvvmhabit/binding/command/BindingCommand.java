package me.goldze.mvvmhabit.binding.command;

/**
 * Wraps the action a bound view runs: execute() for a BindingAction, execute(T) for a
 * BindingConsumer; a command built with one kind ignores calls of the other.
 */
public class BindingCommand<T> {
    /**
     * Each constructor sets only one of these fields, and the other stays null.
     */
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /**
     * This does nothing for a command built from a BindingAction.
     */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
