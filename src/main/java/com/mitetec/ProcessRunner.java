package com.mitetec;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class ProcessRunner {
    public final String getToken(String line, int index) throws Exception {
        StringTokenizer tokenizer;
        int i = 0;

        for (tokenizer = new StringTokenizer(line); i < index - 1; ++i) {
            tokenizer.nextToken();
        }

        return tokenizer.nextToken();
    }

    public final List runCommand(String command) {
        return this.runCommandWithListener(null, command);
    }

    /** Runs the command with the file at its \u0001 mark as one argument, spaces and all. */
    public final List runCommand(String command, String file) {
        StringTokenizer tokens = new StringTokenizer(command);
        String[] args = new String[tokens.countTokens()];
        for (int i = 0; i < args.length; i++) {
            args[i] = tokens.nextToken().replace("\u0001", file);
        }
        try {
            return this.readOutput(Runtime.getRuntime().exec(args, EnvProvider.getEnvironment()), null, command, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public final List runCommandWithListener(MessageSink2 sink, String command) {
        return this.runCommandInDirWithListener(sink, command, null);
    }

    public final List runCommandInDir(String command, File dir) {
        return this.runCommandInDirWithListener(null, command, dir);
    }

    public final List runArgs(String[] args) {
        ArrayList lines = new ArrayList();

        try {
            Process process = Runtime.getRuntime().exec(args, new String[]{""});
            ThreadUtils.sleep(1L);

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                try {
                    boolean ready = false;
                    String line = null;

                    do {
                        if (line != null) {
                            lines.add(line);
                        }

                        // on old non-NT Windows, stop when no output arrives in time
                        if (PlatformInfo.isWindows && !PlatformInfo.isWindowsNt) {
                            for (int attempt = 0; attempt < 10 && !(ready = reader.ready()); ++attempt) {
                                ThreadUtils.sleep(10L);
                            }

                            if (!ready) {
                                break;
                            }
                        }
                    } while ((line = reader.readLine()) != null);
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }

                    try {
                        process.getOutputStream().close();
                    } catch (Exception e) {
                    }

                    try {
                        process.getErrorStream().close();
                    } catch (Exception e) {
                    }
                }
            } finally {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lines;
    }

    public final List runCommandInDirWithListener(MessageSink2 sink, String command, File dir) {
        Process process;
        try {
            if (dir == null) {
                process = Runtime.getRuntime().exec(command, EnvProvider.getEnvironment());
            } else {
                process = Runtime.getRuntime().exec(command, EnvProvider.getEnvironment(), dir);
            }

            return this.readOutput(process, sink, command, dir);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public final List readOutput(Process process, MessageSink2 sink, String command, File dir) {
        ArrayList lines = new ArrayList();

        try {
            ThreadUtils.sleep(1L);

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                try {
                    boolean ready = false;
                    String line = null;

                    do {
                        if (line != null) {
                            if (sink != null) {
                                try {
                                    sink.onMessage(line);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            lines.add(line);
                        }

                        if (PlatformInfo.isWindows && !PlatformInfo.isWindowsNt) {
                            for (int attempt = 0; attempt < 10 && !(ready = reader.ready()); ++attempt) {
                                ThreadUtils.sleep(10L);
                            }

                            if (!ready) {
                                break;
                            }
                        }
                    } while ((line = reader.readLine()) != null);
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }

                    try {
                        process.getOutputStream().close();
                    } catch (Exception e) {
                    }

                    try {
                        process.getErrorStream().close();
                    } catch (Exception e) {
                    }
                }
            } finally {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lines;
    }

    public final List readErrorOutput(MessageSink2 sink, String command) {
        ArrayList lines = new ArrayList();

        try {
            Process process = Runtime.getRuntime().exec(command, new String[]{""});
            ThreadUtils.sleep(1L);

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

                try {
                    boolean ready = false;
                    String line = null;

                    do {
                        if (line != null) {
                            if (sink != null) {
                                try {
                                    sink.onMessage(line);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            lines.add(line);
                        }

                        if (PlatformInfo.isWindows && !PlatformInfo.isWindowsNt) {
                            for (int attempt = 0; attempt < 10 && !(ready = reader.ready()); ++attempt) {
                                ThreadUtils.sleep(10L);
                            }

                            if (!ready) {
                                break;
                            }
                        }
                    } while ((line = reader.readLine()) != null);
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }

                    try {
                        process.getOutputStream().close();
                    } catch (Exception e) {
                    }

                    try {
                        process.getInputStream().close();
                    } catch (Exception e) {
                    }
                }
            } finally {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lines;
    }
}
