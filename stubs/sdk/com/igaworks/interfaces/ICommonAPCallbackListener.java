// Stand-in for the IGAWorks common library's ICommonAPCallbackListener.
package com.igaworks.interfaces;

public interface ICommonAPCallbackListener {
    void OnCommonSetUsn(String usn);
}
