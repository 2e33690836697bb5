/*
 * Encrypts or decrypts whole streams with DES in CBC mode with PKCS5 padding. The constructor sets
 * up one cipher per direction with the same key and a fixed IV. encrypt and decrypt each copy data
 * through the shared 1024-byte buffer until end of stream, so calls on one instance must not
 * overlap.
 */
package com.mitetec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class DesStreamCipher
{
/**
 * Shared by encrypt and decrypt. Two threads using one instance at once would overwrite each
 * other's chunks.
 */
public byte[] buffer = new byte[1024];
public Cipher encryptor;
public Cipher decryptor;

public DesStreamCipher(SecretKey key)
{
 byte[] iv = { -114, 18, 57, -100, 7, 114, 111, 90 };
 IvParameterSpec spec = new IvParameterSpec(iv);
 try {
   this.encryptor = Cipher.getInstance("DES/CBC/PKCS5Padding");
   this.decryptor = Cipher.getInstance("DES/CBC/PKCS5Padding");
   // Mode 1 is Cipher.ENCRYPT_MODE and 2 is Cipher.DECRYPT_MODE. Both ciphers get the same key and
   // IV, so bytes written by encrypt can be read back by decrypt.
   this.encryptor.init(1, key, spec);
   this.decryptor.init(2, key, spec);
 } catch (InvalidAlgorithmParameterException invalidAlgorithmParameterException) {
 } catch (NoSuchPaddingException noSuchPaddingException) {
 } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
 } catch (InvalidKeyException invalidKeyException) {}
}

public final void encrypt(InputStream in, OutputStream out)
{
 CipherOutputStream cipherOut;
 try {
   cipherOut = new CipherOutputStream(out, this.encryptor);
   int read;
   while ((read = in.read(this.buffer)) >= 0)
     cipherOut.write(this.buffer, 0, read); 
   // Closing the cipher stream writes the final padded block and also closes out.
   cipherOut.close();
 } catch (IOException iOException) {
   // IOExceptions from either stream are rethrown unchecked, wrapped in RuntimeException.
   throw new RuntimeException(iOException);
 } 
}

public final void decrypt(InputStream in, OutputStream out)
{
 CipherInputStream cipherIn;
 try {
   cipherIn = new CipherInputStream(in, this.decryptor);
   int read;
   while ((read = cipherIn.read(this.buffer)) >= 0)
     out.write(this.buffer, 0, read); 
   // Only out is closed here. cipherIn, and with it in, are left open for the caller.
   out.close();
 } catch (IOException iOException) {
   throw new RuntimeException(iOException);
 } 
}
}
