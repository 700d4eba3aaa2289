/*
 * Empty marker interface with no methods, implemented by BlockTurbineCasing.
 */
package com.valledor.chunkminer.block;

public interface ICTMBlock {}
