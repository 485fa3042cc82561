package com.ms.security;

/**
 * Stand-in for the Microsoft VM's permission names; only SYSTEM is asked for.
 */
public class PermissionID
{
	public static final PermissionID SYSTEM = new PermissionID();
}
