// Stand-in for the IGAWorks common library's CommonFrameworkFactory: one framework per process.
package com.igaworks.impl;

public class CommonFrameworkFactory {
    private static CommonFrameworkImpl framework;

    public static synchronized Object getCommonFramework() {
        if (framework == null) {
            framework = new CommonFrameworkImpl();
        }
        return framework;
    }
}
