package me.goldze.mvvmhabit.base;

/**
 * Base of the models (repositories) that view models get their data from.
 */
public class BaseModel {
}
