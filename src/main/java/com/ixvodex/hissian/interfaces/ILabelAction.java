package com.ixvodex.hissian.interfaces;

public interface ILabelAction {
}
