package com.ixronix.bean.newDTO;

import java.io.Serializable;

/** The portal account of a person (PersonalInfoDTO's user). */
public class PublicUserDTO implements Serializable {
}
