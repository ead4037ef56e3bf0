package com.unity3d.player;

/**
 * The base of the classes whose members the game reaches by name.
 */
public class UnityClassProguard
{
}
