package com.mitetec;

public interface IndexStateListener {
   public void setItemState(int index, boolean state);

}
