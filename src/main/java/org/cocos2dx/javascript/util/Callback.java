/*
 * Every service answer arrives through this one method, however many values follow the code.
 */
package org.cocos2dx.javascript.util;

/**
 * Answer of a service call: a STATUS_ code and the values that go with it.
 */
public interface Callback {
    void result(int code, Object... params);
}
