/*
 * Loads CommandSourceStack by name and prints each declared boolean-returning method with its
 * parameter count and type names, so the game classes must be on the classpath.
 */
package com.gartavex;

import java.lang.reflect.Method;

public class TestInspect {
    public static void main(String[] args) throws Exception {
        Class<?> clazz = Class.forName("net.minecraft.commands.CommandSourceStack");
        for (Method m : clazz.getDeclaredMethods()) {
            if (m.getReturnType() == boolean.class) {
                System.out.println("boolean " + m.getName() + " params: " + m.getParameterCount());
                for (Class<?> p : m.getParameterTypes()) {
                    System.out.println("  param: " + p.getName());
                }
            }
        }
    }
}
